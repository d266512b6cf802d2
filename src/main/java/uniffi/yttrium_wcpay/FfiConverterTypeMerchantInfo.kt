/*
 * Converts MerchantInfo as its name string, followed by an optional icon URL string.
 */
package uniffi.yttrium_wcpay

import java.nio.ByteBuffer

public object FfiConverterTypeMerchantInfo: FfiConverterRustBuffer<MerchantInfo> {
    override fun read(buf: ByteBuffer): MerchantInfo {
        return MerchantInfo(
            name = FfiConverterString.read(buf),
            iconUrl = FfiConverterOptionalString.read(buf),
        )
    }

    /**
     * The name "Shop" with no icon takes 4 + 4 + 1 = 9 bytes.
     */
    override fun allocationSize(value: MerchantInfo) = (
            FfiConverterString.allocationSize(value.name) +
            FfiConverterOptionalString.allocationSize(value.iconUrl)
    )

    override fun write(value: MerchantInfo, buf: ByteBuffer) {
        FfiConverterString.write(value.name, buf)
        FfiConverterOptionalString.write(value.iconUrl, buf)
    }
}
