/*
 * Converts PaymentOptionsResponse as the payment id string, the optional info, the list of options
 * and the optional collect-data action, in that order.
 */
package uniffi.yttrium_wcpay

import java.nio.ByteBuffer

public object FfiConverterTypePaymentOptionsResponse: FfiConverterRustBuffer<PaymentOptionsResponse> {
    /**
     * The read order must match the write order exactly, because the wire form has no field names.
     * A mismatch shifts every later field, and lift may then fail on leftover bytes.
     */
    override fun read(buf: ByteBuffer): PaymentOptionsResponse {
        return PaymentOptionsResponse(
            paymentId = FfiConverterString.read(buf),
            info = FfiConverterOptionalTypePaymentInfo.read(buf),
            options = FfiConverterSequenceTypePaymentOption.read(buf),
            collectData = FfiConverterOptionalTypeCollectDataAction.read(buf),
        )
    }

    override fun allocationSize(value: PaymentOptionsResponse) = (
            FfiConverterString.allocationSize(value.paymentId) +
            FfiConverterOptionalTypePaymentInfo.allocationSize(value.info) +
            FfiConverterSequenceTypePaymentOption.allocationSize(value.options) +
            FfiConverterOptionalTypeCollectDataAction.allocationSize(value.collectData)
    )

    override fun write(value: PaymentOptionsResponse, buf: ByteBuffer) {
        FfiConverterString.write(value.paymentId, buf)
        FfiConverterOptionalTypePaymentInfo.write(value.info, buf)
        FfiConverterSequenceTypePaymentOption.write(value.options, buf)
        FfiConverterOptionalTypeCollectDataAction.write(value.collectData, buf)
    }
}
