/*
 * Lists the six states a payment can report, from REQUIRES_ACTION through CANCELLED.
 */
package uniffi.yttrium_wcpay

enum class PaymentStatus {
    REQUIRES_ACTION,
    PROCESSING,
    SUCCEEDED,
    FAILED,
    EXPIRED,
    CANCELLED;
    companion object
}
