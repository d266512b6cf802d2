/*
 * Converts an AmountDisplay to and from a ByteBuffer by passing its six fields, in a fixed order,
 * to the string, int and optional-string converters.
 */
package uniffi.yttrium_wcpay

import java.nio.ByteBuffer

object FfiConverterTypeAmountDisplay : FfiConverterRustBuffer<AmountDisplay> {
    override fun read(buf: ByteBuffer): AmountDisplay {
        // Constructor arguments are read by position in the order write emits them, so reordering
        // either side shifts every later field.
        return AmountDisplay(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterInt.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    /**
     * The byte count is the sum of the sizes of the same six fields that write emits.
     */
    override fun allocationSize(value: AmountDisplay) = (
            FfiConverterString.allocationSize(value.`assetSymbol`) +
                    FfiConverterString.allocationSize(value.`assetName`) +
                    FfiConverterInt.allocationSize(value.`decimals`) +
                    FfiConverterOptionalString.allocationSize(value.`iconUrl`) +
                    FfiConverterOptionalString.allocationSize(value.`networkIconUrl`) +
                    FfiConverterOptionalString.allocationSize(value.`networkName`)
            )

    override fun write(value: AmountDisplay, buf: ByteBuffer) {
        FfiConverterString.write(value.`assetSymbol`, buf)
        FfiConverterString.write(value.`assetName`, buf)
        FfiConverterInt.write(value.`decimals`, buf)
        FfiConverterOptionalString.write(value.`iconUrl`, buf)
        FfiConverterOptionalString.write(value.`networkIconUrl`, buf)
        FfiConverterOptionalString.write(value.`networkName`, buf)
    }
}
