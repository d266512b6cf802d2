/*
 * Converts a PaymentOption to and from bytes in a ByteBuffer by handing each of its seven fields,
 * one after another, to that field's own converter; read, allocationSize and write all visit the
 * fields in the same order.
 */
package uniffi.yttrium_wcpay

import java.nio.ByteBuffer

public object FfiConverterTypePaymentOption: FfiConverterRustBuffer<PaymentOption> {
    override fun read(buf: ByteBuffer): PaymentOption {
        // Each field is read from the buffer's current position, which then moves past it, so this
        // argument order must match the order write uses or every later field decodes the wrong
        // bytes.
        return PaymentOption(
            id = FfiConverterString.read(buf),
            account = FfiConverterString.read(buf),
            amount = FfiConverterTypePayAmount.read(buf),
            etaS = FfiConverterLong.read(buf),
            expiresAt = FfiConverterOptionalLong.read(buf),
            actions = FfiConverterSequenceTypeAction.read(buf),
            collectData = FfiConverterOptionalTypeCollectDataAction.read(buf),
        )
    }

    /**
     * The byte count is the sum of each field's own size, so a buffer can be sized before write
     * fills it.
     */
    override fun allocationSize(value: PaymentOption) = (
            FfiConverterString.allocationSize(value.id) +
            FfiConverterString.allocationSize(value.account) +
            FfiConverterTypePayAmount.allocationSize(value.amount) +
            FfiConverterLong.allocationSize(value.etaS) +
            FfiConverterOptionalLong.allocationSize(value.expiresAt) +
            FfiConverterSequenceTypeAction.allocationSize(value.actions) +
            FfiConverterOptionalTypeCollectDataAction.allocationSize(value.collectData)
    )

    override fun write(value: PaymentOption, buf: ByteBuffer) {
            FfiConverterString.write(value.id, buf)
            FfiConverterString.write(value.account, buf)
            FfiConverterTypePayAmount.write(value.amount, buf)
            FfiConverterLong.write(value.etaS, buf)
            FfiConverterOptionalLong.write(value.expiresAt, buf)
            FfiConverterSequenceTypeAction.write(value.actions, buf)
            FfiConverterOptionalTypeCollectDataAction.write(value.collectData, buf)
    }
}
