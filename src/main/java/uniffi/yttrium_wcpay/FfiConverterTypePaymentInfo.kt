/*
 * Converts PaymentInfo as status, amount, expiresAt, merchant and an optional buyer. read, write
 * and allocationSize share this one order.
 */
package uniffi.yttrium_wcpay

import java.nio.ByteBuffer

public object FfiConverterTypePaymentInfo: FfiConverterRustBuffer<PaymentInfo> {
    override fun read(buf: ByteBuffer): PaymentInfo {
        return PaymentInfo(
            status = FfiConverterTypePaymentStatus.read(buf),
            amount = FfiConverterTypePayAmount.read(buf),
            expiresAt = FfiConverterLong.read(buf),
            merchant = FfiConverterTypeMerchantInfo.read(buf),
            buyer = FfiConverterOptionalTypeBuyerInfo.read(buf),
        )
    }

    /**
     * Status takes 4 bytes and expiresAt takes 8. The sizes of the amount, merchant and buyer vary
     * with their strings.
     */
    override fun allocationSize(value: PaymentInfo) = (
            FfiConverterTypePaymentStatus.allocationSize(value.status) +
            FfiConverterTypePayAmount.allocationSize(value.amount) +
            FfiConverterLong.allocationSize(value.expiresAt) +
            FfiConverterTypeMerchantInfo.allocationSize(value.merchant) +
            FfiConverterOptionalTypeBuyerInfo.allocationSize(value.buyer)
    )

    override fun write(value: PaymentInfo, buf: ByteBuffer) {
        FfiConverterTypePaymentStatus.write(value.status, buf)
        FfiConverterTypePayAmount.write(value.amount, buf)
        // expiresAt is a plain eight-byte Long with no presence byte, so it is always present.
        FfiConverterLong.write(value.expiresAt, buf)
        FfiConverterTypeMerchantInfo.write(value.merchant, buf)
        FfiConverterOptionalTypeBuyerInfo.write(value.buyer, buf)
    }
}
