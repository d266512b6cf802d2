/*
 * Covers the six failures a payment-status query can raise, each a subclass of a sealed exception
 * that wraps one string shown as "v1=<string>" in its message; the companion converts an error
 * buffer into one of them through FfiConverterTypeGetPaymentStatusError.lift.
 */
package uniffi.yttrium_wcpay

sealed class GetPaymentStatusException: Exception() {
    
    class ConnectionFailed(
        val v1: kotlin.String) : GetPaymentStatusException() {
        override val message: String
            get() = "v1=${ v1 }"
    }

    class Http(
        val v1: kotlin.String) : GetPaymentStatusException() {
        override val message: String
            get() = "v1=${ v1 }"
    }

    class NoConnection(
        val v1: kotlin.String) : GetPaymentStatusException() {
        override val message: String
            get() = "v1=${ v1 }"
    }

    class PaymentNotFound(
        val v1: kotlin.String) : GetPaymentStatusException() {
        override val message: String
            get() = "v1=${ v1 }"
    }

    class RateLimited(
        val v1: kotlin.String) : GetPaymentStatusException() {
        override val message: String
            get() = "v1=${ v1 }"
    }

    class RequestTimeout(
        val v1: kotlin.String) : GetPaymentStatusException() {
        override val message: String
            get() = "v1=${ v1 }"
    }

    

    /**
     * Referencing GetPaymentStatusException as a value yields this companion, so the class name
     * can be handed to code expecting a
     * UniffiRustCallStatusErrorHandler<GetPaymentStatusException>.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<GetPaymentStatusException> {
        override fun lift(error_buf: RustBuffer.ByValue): GetPaymentStatusException = FfiConverterTypeGetPaymentStatusError.lift(error_buf)
    }

    
}
