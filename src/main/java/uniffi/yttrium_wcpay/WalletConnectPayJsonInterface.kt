package uniffi.yttrium_wcpay

/**
 * The payment calls of the SDK on JSON text; every call fails with PayJsonException.
 */
interface WalletConnectPayJsonInterface {
    /**
     * Each call takes its whole request as one JSON object in text and returns JSON text.
     */
    suspend fun confirmPayment(requestJson: kotlin.String): kotlin.String

    suspend fun getPaymentOptions(requestJson: kotlin.String): kotlin.String

    suspend fun getPaymentStatus(requestJson: kotlin.String): kotlin.String

    suspend fun getRequiredPaymentActions(requestJson: kotlin.String): kotlin.String

    companion object
}
