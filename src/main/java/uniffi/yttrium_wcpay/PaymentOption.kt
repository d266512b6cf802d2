/*
 * Holds one payment choice: its id, account, amount, ordered actions, and an optional expiry and
 * data-collection step.
 */
package uniffi.yttrium_wcpay

data class PaymentOption (
    var id: kotlin.String, 
    var account: kotlin.String, 
    var amount: PayAmount, 
    var etaS: kotlin.Long, 
    var expiresAt: kotlin.Long?, 
    var actions: List<Action>, 
    var collectData: CollectDataAction?
) {
    companion object
}
