/*
 * Converts PayAmount as the unit and value strings, then the display part through
 * FfiConverterTypeAmountDisplay, in that order.
 */
package uniffi.yttrium_wcpay

import java.nio.ByteBuffer

public object FfiConverterTypePayAmount: FfiConverterRustBuffer<PayAmount> {
    override fun read(buf: ByteBuffer): PayAmount {
        // value is read as a string, so an amount crosses as text rather than as a number type.
        return PayAmount(
            unit = FfiConverterString.read(buf),
            value = FfiConverterString.read(buf),
            display = FfiConverterTypeAmountDisplay.read(buf),
        )
    }

    override fun allocationSize(value: PayAmount) = (
            FfiConverterString.allocationSize(value.unit) +
            FfiConverterString.allocationSize(value.value) +
            FfiConverterTypeAmountDisplay.allocationSize(value.display)
    )

    override fun write(value: PayAmount, buf: ByteBuffer) {
        FfiConverterString.write(value.unit, buf)
        FfiConverterString.write(value.value, buf)
        FfiConverterTypeAmountDisplay.write(value.display, buf)
    }
}
