/*
 * Converts BuyerInfo to and from its wire form: two length-prefixed strings, then an optional icon
 * string. read, write and allocationSize walk the fields in the same order, and lift in
 * FfiConverterRustBuffer rejects any bytes left over.
 */
package uniffi.yttrium_wcpay

import java.nio.ByteBuffer

public object FfiConverterTypeBuyerInfo: FfiConverterRustBuffer<BuyerInfo> {
    override fun read(buf: ByteBuffer): BuyerInfo {
        return BuyerInfo(
            accountCaip10 = FfiConverterString.read(buf),
            accountProviderName = FfiConverterString.read(buf),
            accountProviderIcon = FfiConverterOptionalString.read(buf),
        )
    }

    /**
     * For account "ab", provider "x" and no icon, the size is 6 + 5 + 1 = 12 bytes.
     */
    override fun allocationSize(value: BuyerInfo) = (
            FfiConverterString.allocationSize(value.accountCaip10) +
            FfiConverterString.allocationSize(value.accountProviderName) +
            FfiConverterOptionalString.allocationSize(value.accountProviderIcon)
    )

    override fun write(value: BuyerInfo, buf: ByteBuffer) {
        FfiConverterString.write(value.accountCaip10, buf)
        FfiConverterString.write(value.accountProviderName, buf)
        FfiConverterOptionalString.write(value.accountProviderIcon, buf)
    }
}
