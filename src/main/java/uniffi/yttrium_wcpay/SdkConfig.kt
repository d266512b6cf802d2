/*
 * Mutable record: required baseUrl, sdkName, sdkVersion, sdkPlatform, bundleId; nullable
 * projectId, apiKey, appId, clientId.
 */
package uniffi.yttrium_wcpay

data class SdkConfig (
    var baseUrl: kotlin.String, 
    var projectId: kotlin.String?, 
    var sdkName: kotlin.String, 
    var sdkVersion: kotlin.String, 
    var sdkPlatform: kotlin.String, 
    var bundleId: kotlin.String, 
    var apiKey: kotlin.String?, 
    var appId: kotlin.String?, 
    var clientId: kotlin.String?
) {
    companion object
}
