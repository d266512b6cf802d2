/*
 * Mutable record: paymentId, nullable PaymentInfo, options list, nullable CollectDataAction.
 */
package uniffi.yttrium_wcpay

data class PaymentOptionsResponse (
    var paymentId: kotlin.String, 
    var info: PaymentInfo?, 
    var options: List<PaymentOption>, 
    var collectData: CollectDataAction?
) {
    companion object
}
