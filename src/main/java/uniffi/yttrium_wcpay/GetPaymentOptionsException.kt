/*
 * Defines the closed set of failures a payment-options lookup can raise, each a subclass holding
 * one string whose message reads "v1=" followed by that string. The sealed base lets a `when` over
 * these subclasses be exhaustive without an else branch, so adding a subclass makes such
 * expressions elsewhere fail to compile until the new case is handled. Error buffers become
 * instances through the companion, which hands the buffer to
 * FfiConverterTypeGetPaymentOptionsError.lift.
 */
package uniffi.yttrium_wcpay

/**
 * Exception() is called with no message, so the text callers see comes only from each subclass's
 * override of message.
 */
sealed class GetPaymentOptionsException: Exception() {
    
    class ComplianceFailed(
        val v1: kotlin.String) : GetPaymentOptionsException() {
        /**
         * This override narrows Throwable's nullable message to a non-null String that is rebuilt
         * on each read; for example ComplianceFailed("denied").message is "v1=denied".
         */
        override val message: String
            get() = "v1=${ v1 }"
    }

    class ConnectionFailed(
        val v1: kotlin.String) : GetPaymentOptionsException() {
        override val message: String
            get() = "v1=${ v1 }"
    }

    class Http(
        val v1: kotlin.String) : GetPaymentOptionsException() {
        override val message: String
            get() = "v1=${ v1 }"
    }

    class InternalException(
        val v1: kotlin.String) : GetPaymentOptionsException() {
        override val message: String
            get() = "v1=${ v1 }"
    }

    class InvalidAccount(
        val v1: kotlin.String) : GetPaymentOptionsException() {
        override val message: String
            get() = "v1=${ v1 }"
    }

    class InvalidRequest(
        val v1: kotlin.String) : GetPaymentOptionsException() {
        override val message: String
            get() = "v1=${ v1 }"
    }

    class NoConnection(
        val v1: kotlin.String) : GetPaymentOptionsException() {
        override val message: String
            get() = "v1=${ v1 }"
    }

    class OptionNotFound(
        val v1: kotlin.String) : GetPaymentOptionsException() {
        override val message: String
            get() = "v1=${ v1 }"
    }

    class PaymentExpired(
        val v1: kotlin.String) : GetPaymentOptionsException() {
        override val message: String
            get() = "v1=${ v1 }"
    }

    class PaymentNotFound(
        val v1: kotlin.String) : GetPaymentOptionsException() {
        override val message: String
            get() = "v1=${ v1 }"
    }

    class PaymentNotReady(
        val v1: kotlin.String) : GetPaymentOptionsException() {
        override val message: String
            get() = "v1=${ v1 }"
    }

    class RateLimited(
        val v1: kotlin.String) : GetPaymentOptionsException() {
        override val message: String
            get() = "v1=${ v1 }"
    }

    class RequestTimeout(
        val v1: kotlin.String) : GetPaymentOptionsException() {
        override val message: String
            get() = "v1=${ v1 }"
    }

    

    /**
     * Naming the companion ErrorHandler and having it implement the handler interface lets the
     * bare class name GetPaymentOptionsException be passed wherever a
     * UniffiRustCallStatusErrorHandler<GetPaymentOptionsException> is expected.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<GetPaymentOptionsException> {
        override fun lift(error_buf: RustBuffer.ByValue): GetPaymentOptionsException = FfiConverterTypeGetPaymentOptionsError.lift(error_buf)
    }

    
}
