/*
 * Defines the errors a payment confirmation can raise, one subclass per case, each carrying a
 * single string. Every subclass builds its message the same way, and the companion object turns an
 * error buffer into one of these exceptions by handing it to the type converter.
 */
package uniffi.yttrium_wcpay

/**
 * Sealed, so a when expression over its subclasses can cover every case without an else branch.
 */
sealed class ConfirmPaymentException: kotlin.Exception() {
    
    class NoConnection(
        val v1: kotlin.String
    ) : ConfirmPaymentException() {
        /**
         * The message is computed from v1 on each read, so a v1 of "timeout" gives the message
         * "v1=timeout".
         */
        override val message
            get() = "v1=${ v1 }"
    }
    
    class ConnectionFailed(
        val v1: kotlin.String
    ) : ConfirmPaymentException() {
        override val message
            get() = "v1=${ v1 }"
    }
    
    class Http(
        val v1: kotlin.String
    ) : ConfirmPaymentException() {
        override val message
            get() = "v1=${ v1 }"
    }
    
    class InvalidSignature(
        val v1: kotlin.String
    ) : ConfirmPaymentException() {
        override val message
            get() = "v1=${ v1 }"
    }
    
    class InternalException(
        val v1: kotlin.String
    ) : ConfirmPaymentException() {
        override val message
            get() = "v1=${ v1 }"
    }
    
    class PaymentNotFound(
        val v1: kotlin.String
    ) : ConfirmPaymentException() {
        override val message
            get() = "v1=${ v1 }"
    }
    
    class InvalidOption(
        val v1: kotlin.String
    ) : ConfirmPaymentException() {
        override val message
            get() = "v1=${ v1 }"
    }
    
    class PaymentExpired(
        val v1: kotlin.String
    ) : ConfirmPaymentException() {
        override val message
            get() = "v1=${ v1 }"
    }
    
    class QuoteExpired(
        val v1: kotlin.String
    ) : ConfirmPaymentException() {
        override val message
            get() = "v1=${ v1 }"
    }
    
    class PollingTimeout(
        val v1: kotlin.String
    ) : ConfirmPaymentException() {
        override val message
            get() = "v1=${ v1 }"
    }
    
    class RequestTimeout(
        val v1: kotlin.String
    ) : ConfirmPaymentException() {
        override val message
            get() = "v1=${ v1 }"
    }
    
    class RateLimited(
        val v1: kotlin.String
    ) : ConfirmPaymentException() {
        override val message
            get() = "v1=${ v1 }"
    }
    
    class UnsupportedMethod(
        val v1: kotlin.String
    ) : ConfirmPaymentException() {
        override val message
            get() = "v1=${ v1 }"
    }
    
    class RouteExpired(
        val v1: kotlin.String
    ) : ConfirmPaymentException() {
        override val message
            get() = "v1=${ v1 }"
    }
    
    /**
     * As the companion, this handler is reachable as ConfirmPaymentException.ErrorHandler or
     * through the class name itself.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<ConfirmPaymentException> {
        /**
         * Decoding of the buffer's contents is left entirely to
         * FfiConverterTypeConfirmPaymentError; this method adds nothing around it.
         */
        override fun lift(error_buf: RustBuffer.ByValue): ConfirmPaymentException = FfiConverterTypeConfirmPaymentError.lift(error_buf)
    }
    
}
