package uniffi.yttrium_wcpay

/**
 * The payment calls of the SDK with typed records; each call fails with its own exception type.
 */
interface WalletConnectPayInterface {
    /**
     * collectedData and maxPollMs are nullable, so a caller may leave either out.
     */
    suspend fun confirmPayment(paymentId: kotlin.String, optionId: kotlin.String, signatures: List<kotlin.String>, collectedData: List<CollectDataFieldResult>?, maxPollMs: kotlin.Long?): ConfirmPaymentResultResponse

    suspend fun getPaymentOptions(paymentLink: kotlin.String, accounts: List<kotlin.String>, includePaymentInfo: kotlin.Boolean): PaymentOptionsResponse

    suspend fun getPaymentStatus(paymentId: kotlin.String): PaymentStatusResponse

    suspend fun getRequiredPaymentActions(paymentId: kotlin.String, optionId: kotlin.String): List<Action>

    /**
     * The empty companion object lets extension functions be declared on the interface itself.
     */
    companion object
}
