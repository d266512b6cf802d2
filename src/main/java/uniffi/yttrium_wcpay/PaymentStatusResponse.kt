/*
 * Pairs a payment id with its current PaymentStatus and an isFinal flag.
 */
package uniffi.yttrium_wcpay

data class PaymentStatusResponse (
    var paymentId: kotlin.String, 
    var status: PaymentStatus, 
    var isFinal: kotlin.Boolean
) {
    companion object
}
