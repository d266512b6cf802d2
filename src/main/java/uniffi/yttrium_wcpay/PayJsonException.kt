/*
 * Defines a closed family of exceptions, one subclass per error kind, each holding a single string
 * v1 and reporting it as a message of the form v1=<text>. The companion ErrorHandler implements
 * UniffiRustCallStatusErrorHandler, so an error buffer returned by a Rust call can be lifted into
 * the matching subclass through FfiConverterTypePayJsonError. Because the class is sealed, a when
 * over a caught PayJsonException can cover every subclass without an else branch.
 */
package uniffi.yttrium_wcpay

/**
 * The empty constructor passes no message or cause to Exception, so each subclass supplies its
 * text by overriding message.
 */
sealed class PayJsonException() : kotlin.Exception() {
    
    /**
     * Every variant below repeats this shape: one string field and the same message format.
     * Variants therefore differ only by class, and callers must branch on the type rather than on
     * the text.
     */
    class JsonSerialize(val v1: kotlin.String) : PayJsonException() {
        /**
         * Example: JsonSerialize("bad field") reports the message "v1=bad field".
         */
        override val message
            get() = "v1=${ v1 }"
    }
    class JsonParse(val v1: kotlin.String) : PayJsonException() {
        override val message
            get() = "v1=${ v1 }"
    }
    class Http(val v1: kotlin.String) : PayJsonException() {
        override val message
            get() = "v1=${ v1 }"
    }
    class RequestTimeout(val v1: kotlin.String) : PayJsonException() {
        override val message
            get() = "v1=${ v1 }"
    }
    class RateLimited(val v1: kotlin.String) : PayJsonException() {
        override val message
            get() = "v1=${ v1 }"
    }
    class ConnectionFailed(val v1: kotlin.String) : PayJsonException() {
        override val message
            get() = "v1=${ v1 }"
    }
    class NoConnection(val v1: kotlin.String) : PayJsonException() {
        override val message
            get() = "v1=${ v1 }"
    }
    class InternalException(val v1: kotlin.String) : PayJsonException() {
        override val message
            get() = "v1=${ v1 }"
    }
    class PaymentNotFound(val v1: kotlin.String) : PayJsonException() {
        override val message
            get() = "v1=${ v1 }"
    }
    class PaymentExpired(val v1: kotlin.String) : PayJsonException() {
        override val message
            get() = "v1=${ v1 }"
    }
    class QuoteExpired(val v1: kotlin.String) : PayJsonException() {
        override val message
            get() = "v1=${ v1 }"
    }
    class InvalidOption(val v1: kotlin.String) : PayJsonException() {
        override val message
            get() = "v1=${ v1 }"
    }
    class InvalidSignature(val v1: kotlin.String) : PayJsonException() {
        override val message
            get() = "v1=${ v1 }"
    }
    class RouteExpired(val v1: kotlin.String) : PayJsonException() {
        override val message
            get() = "v1=${ v1 }"
    }
    class FetchException(val v1: kotlin.String) : PayJsonException() {
        override val message
            get() = "v1=${ v1 }"
    }
    class InvalidRequest(val v1: kotlin.String) : PayJsonException() {
        override val message
            get() = "v1=${ v1 }"
    }
    class MissingAuth(val v1: kotlin.String) : PayJsonException() {
        override val message
            get() = "v1=${ v1 }"
    }
    class InvalidAccount(val v1: kotlin.String) : PayJsonException() {
        override val message
            get() = "v1=${ v1 }"
    }
    class ComplianceFailed(val v1: kotlin.String) : PayJsonException() {
        override val message
            get() = "v1=${ v1 }"
    }
    class PaymentNotReady(val v1: kotlin.String) : PayJsonException() {
        override val message
            get() = "v1=${ v1 }"
    }
    class UnsupportedMethod(val v1: kotlin.String) : PayJsonException() {
        override val message
            get() = "v1=${ v1 }"
    }
    class OptionNotFound(val v1: kotlin.String) : PayJsonException() {
        override val message
            get() = "v1=${ v1 }"
    }
    class PollingTimeout(val v1: kotlin.String) : PayJsonException() {
        override val message
            get() = "v1=${ v1 }"
    }

    /**
     * Naming the companion ErrorHandler lets PayJsonException itself be passed wherever a
     * UniffiRustCallStatusErrorHandler<PayJsonException> is expected.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<PayJsonException> {
        /**
         * Decoding the buffer and choosing the subclass are left entirely to
         * FfiConverterTypePayJsonError.lift. This method only fixes the result type.
         */
        override fun lift(error_buf: RustBuffer.ByValue): PayJsonException = FfiConverterTypePayJsonError.lift(error_buf)
    }

    
}
