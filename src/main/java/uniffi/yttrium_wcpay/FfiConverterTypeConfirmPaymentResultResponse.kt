/*
 * Converts ConfirmPaymentResultResponse as status, isFinal, the optional pollInMs and the optional
 * info. read, write and the size all use this order.
 */
package uniffi.yttrium_wcpay

import java.nio.ByteBuffer

public object FfiConverterTypeConfirmPaymentResultResponse: FfiConverterRustBuffer<ConfirmPaymentResultResponse> {
    override fun read(buf: ByteBuffer): ConfirmPaymentResultResponse {
        return ConfirmPaymentResultResponse(
            status = FfiConverterTypePaymentStatus.read(buf),
            isFinal = FfiConverterBoolean.read(buf),
            pollInMs = FfiConverterOptionalLong.read(buf),
            info = FfiConverterOptionalTypePaymentResultInfo.read(buf),
        )
    }

    /**
     * Status always takes 4 bytes, because FfiConverterEnum writes it as an Int, and isFinal takes
     * 1 byte. The two optional fields then add their own sizes.
     */
    override fun allocationSize(value: ConfirmPaymentResultResponse) = (
            FfiConverterTypePaymentStatus.allocationSize(value.status) +
            FfiConverterBoolean.allocationSize(value.isFinal) +
            FfiConverterOptionalLong.allocationSize(value.pollInMs) +
            FfiConverterOptionalTypePaymentResultInfo.allocationSize(value.info)
    )

    override fun write(value: ConfirmPaymentResultResponse, buf: ByteBuffer) {
        FfiConverterTypePaymentStatus.write(value.status, buf)
        FfiConverterBoolean.write(value.isFinal, buf)
        // A present pollInMs costs 1 + 8 = 9 bytes; a null one costs only its 0 byte.
        FfiConverterOptionalLong.write(value.pollInMs, buf)
        FfiConverterOptionalTypePaymentResultInfo.write(value.info, buf)
    }
}
