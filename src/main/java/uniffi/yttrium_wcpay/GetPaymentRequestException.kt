/*
 * Models the ten failures a payment-request fetch can raise as subclasses of one sealed exception,
 * each holding a single string. The sealed base makes a `when` over the subclasses exhaustive
 * without an else branch, so a new subclass must be handled wherever such a `when` exists. An
 * error buffer is turned into one of these instances by the companion, which delegates to
 * FfiConverterTypeGetPaymentRequestError.lift.
 */
package uniffi.yttrium_wcpay

sealed class GetPaymentRequestException: Exception() {
    
    class ConnectionFailed(
        val v1: kotlin.String) : GetPaymentRequestException() {
        /**
         * The message is built from v1 on each read, so FetchException("404") gives "v1=404"; the
         * base Exception() was given no text of its own.
         */
        override val message: String
            get() = "v1=${ v1 }"
    }

    class FetchException(
        val v1: kotlin.String) : GetPaymentRequestException() {
        override val message: String
            get() = "v1=${ v1 }"
    }

    class Http(
        val v1: kotlin.String) : GetPaymentRequestException() {
        override val message: String
            get() = "v1=${ v1 }"
    }

    class InternalException(
        val v1: kotlin.String) : GetPaymentRequestException() {
        override val message: String
            get() = "v1=${ v1 }"
    }

    class InvalidAccount(
        val v1: kotlin.String) : GetPaymentRequestException() {
        override val message: String
            get() = "v1=${ v1 }"
    }

    class NoConnection(
        val v1: kotlin.String) : GetPaymentRequestException() {
        override val message: String
            get() = "v1=${ v1 }"
    }

    class OptionNotFound(
        val v1: kotlin.String) : GetPaymentRequestException() {
        override val message: String
            get() = "v1=${ v1 }"
    }

    class PaymentNotFound(
        val v1: kotlin.String) : GetPaymentRequestException() {
        override val message: String
            get() = "v1=${ v1 }"
    }

    class RateLimited(
        val v1: kotlin.String) : GetPaymentRequestException() {
        override val message: String
            get() = "v1=${ v1 }"
    }

    class RequestTimeout(
        val v1: kotlin.String) : GetPaymentRequestException() {
        override val message: String
            get() = "v1=${ v1 }"
    }

    

    /**
     * Because the companion carries the handler interface, the class name itself can serve as the
     * error handler argument for calls that fail with GetPaymentRequestException.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<GetPaymentRequestException> {
        override fun lift(error_buf: RustBuffer.ByValue): GetPaymentRequestException = FfiConverterTypeGetPaymentRequestError.lift(error_buf)
    }

    
}
