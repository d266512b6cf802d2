/*
 * Holds one wallet RPC action, which is its only field.
 */
package uniffi.yttrium_wcpay

data class Action (
    var walletRpc: WalletRpcAction
) {
    companion object
}
