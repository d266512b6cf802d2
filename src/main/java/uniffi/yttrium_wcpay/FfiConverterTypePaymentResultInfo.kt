/*
 * Converts PaymentResultInfo as the transaction id string, then the option amount through
 * FfiConverterTypePayAmount.
 */
package uniffi.yttrium_wcpay

import java.nio.ByteBuffer

public object FfiConverterTypePaymentResultInfo: FfiConverterRustBuffer<PaymentResultInfo> {
    override fun read(buf: ByteBuffer): PaymentResultInfo {
        return PaymentResultInfo(
            txId = FfiConverterString.read(buf),
            optionAmount = FfiConverterTypePayAmount.read(buf),
        )
    }

    /**
     * The size is the id's 4 prefix bytes plus its UTF-8 bytes, plus whatever the amount takes.
     */
    override fun allocationSize(value: PaymentResultInfo) = (
            FfiConverterString.allocationSize(value.txId) +
            FfiConverterTypePayAmount.allocationSize(value.optionAmount)
    )

    override fun write(value: PaymentResultInfo, buf: ByteBuffer) {
        FfiConverterString.write(value.txId, buf)
        FfiConverterTypePayAmount.write(value.optionAmount, buf)
    }
}
