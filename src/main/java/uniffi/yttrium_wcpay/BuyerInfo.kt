package uniffi.yttrium_wcpay

/**
 * The account and provider fields for a buyer; only the icon may be null.
 */
data class BuyerInfo (
    var accountCaip10: kotlin.String, 
    var accountProviderName: kotlin.String, 
    var accountProviderIcon: kotlin.String?
) {
    companion object
}
