package uniffi.yttrium_wcpay

/**
 * params is carried as a single string and is not parsed here.
 */
data class WalletRpcAction (
    var chainId: kotlin.String, 
    var method: kotlin.String, 
    var params: kotlin.String
) {
    companion object
}
