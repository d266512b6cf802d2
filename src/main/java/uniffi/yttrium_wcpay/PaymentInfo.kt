/*
 * Mutable record of status, amount, expiresAt, merchant and a nullable buyer.
 */
package uniffi.yttrium_wcpay

data class PaymentInfo (
    var status: PaymentStatus, 
    var amount: PayAmount, 
    var expiresAt: kotlin.Long, 
    var merchant: MerchantInfo, 
    var buyer: BuyerInfo?
) {
    companion object
}
