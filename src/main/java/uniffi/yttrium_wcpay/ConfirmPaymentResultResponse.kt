/*
 * Payment status after confirming; pollInMs and info may be absent.
 */
package uniffi.yttrium_wcpay

data class ConfirmPaymentResultResponse (
    var status: PaymentStatus, 
    var isFinal: kotlin.Boolean, 
    var pollInMs: kotlin.Long?, 
    var info: PaymentResultInfo?
) {
    companion object
}
