/*
 * Holds how an amount's asset is shown: symbol, name, decimals, and optional icon and network
 * details.
 */
package uniffi.yttrium_wcpay

data class AmountDisplay (
    var `assetSymbol`: kotlin.String, 
    var `assetName`: kotlin.String, 
    var `decimals`: kotlin.Int, 
    var `iconUrl`: kotlin.String?, 
    var `networkIconUrl`: kotlin.String?, 
    var `networkName`: kotlin.String?
) {
    
    companion object
}
