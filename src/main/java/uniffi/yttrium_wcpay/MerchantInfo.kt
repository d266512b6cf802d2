/*
 * Mutable record of a required name and a nullable iconUrl.
 */
package uniffi.yttrium_wcpay

data class MerchantInfo (
    var name: kotlin.String, 
    var iconUrl: kotlin.String?
) {
    companion object
}
