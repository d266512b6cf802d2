/*
 * Mutable record pairing the string txId with optionAmount, a PayAmount.
 */
package uniffi.yttrium_wcpay

data class PaymentResultInfo (
    var txId: kotlin.String, 
    var optionAmount: PayAmount
) {
    companion object
}
