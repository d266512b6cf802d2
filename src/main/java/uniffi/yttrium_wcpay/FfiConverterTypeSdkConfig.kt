/*
 * Converts SdkConfig to and from its wire form. The fields are baseUrl, the optional projectId,
 * the SDK name, version and platform, bundleId, and then the optional apiKey, appId and clientId.
 * Required fields are length-prefixed strings, and optional ones add a presence byte first. read,
 * write and allocationSize must all walk this same order.
 */
package uniffi.yttrium_wcpay

import java.nio.ByteBuffer

public object FfiConverterTypeSdkConfig: FfiConverterRustBuffer<SdkConfig> {
    override fun read(buf: ByteBuffer): SdkConfig {
        return SdkConfig(
            baseUrl = FfiConverterString.read(buf),
            projectId = FfiConverterOptionalString.read(buf),
            sdkName = FfiConverterString.read(buf),
            sdkVersion = FfiConverterString.read(buf),
            sdkPlatform = FfiConverterString.read(buf),
            bundleId = FfiConverterString.read(buf),
            apiKey = FfiConverterOptionalString.read(buf),
            appId = FfiConverterOptionalString.read(buf),
            clientId = FfiConverterOptionalString.read(buf),
        )
    }

    /**
     * When only the required fields are set, each optional field costs one byte. For example, five
     * one-letter required strings take 5 × 5 = 25 bytes, and the four absent optionals add 4, for
     * 29 bytes.
     */
    override fun allocationSize(value: SdkConfig) = (
            FfiConverterString.allocationSize(value.baseUrl) +
            FfiConverterOptionalString.allocationSize(value.projectId) +
            FfiConverterString.allocationSize(value.sdkName) +
            FfiConverterString.allocationSize(value.sdkVersion) +
            FfiConverterString.allocationSize(value.sdkPlatform) +
            FfiConverterString.allocationSize(value.bundleId) +
            FfiConverterOptionalString.allocationSize(value.apiKey) +
            FfiConverterOptionalString.allocationSize(value.appId) +
            FfiConverterOptionalString.allocationSize(value.clientId)
    )

    override fun write(value: SdkConfig, buf: ByteBuffer) {
        FfiConverterString.write(value.baseUrl, buf)
        // projectId sits between baseUrl and sdkName, so its presence byte comes second on the
        // wire.
        FfiConverterOptionalString.write(value.projectId, buf)
        FfiConverterString.write(value.sdkName, buf)
        FfiConverterString.write(value.sdkVersion, buf)
        FfiConverterString.write(value.sdkPlatform, buf)
        FfiConverterString.write(value.bundleId, buf)
        FfiConverterOptionalString.write(value.apiKey, buf)
        FfiConverterOptionalString.write(value.appId, buf)
        FfiConverterOptionalString.write(value.clientId, buf)
    }
}
