/*
 * Converts a PaymentStatusResponse to and from bytes in a ByteBuffer by passing paymentId, status
 * and isFinal, in that order, to their own converters.
 */
package uniffi.yttrium_wcpay

import java.nio.ByteBuffer

public object FfiConverterTypePaymentStatusResponse: FfiConverterRustBuffer<PaymentStatusResponse> {
    override fun read(buf: ByteBuffer): PaymentStatusResponse {
        return PaymentStatusResponse(
            paymentId = FfiConverterString.read(buf),
            status = FfiConverterTypePaymentStatus.read(buf),
            isFinal = FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: PaymentStatusResponse) = (
            FfiConverterString.allocationSize(value.paymentId) +
            FfiConverterTypePaymentStatus.allocationSize(value.status) +
            FfiConverterBoolean.allocationSize(value.isFinal)
    )

    /**
     * Write order must mirror read: each field lands at the buffer's current position, so
     * reordering these calls would make read decode the wrong bytes.
     */
    override fun write(value: PaymentStatusResponse, buf: ByteBuffer) {
            FfiConverterString.write(value.paymentId, buf)
            FfiConverterTypePaymentStatus.write(value.status, buf)
            FfiConverterBoolean.write(value.isFinal, buf)
    }
}
