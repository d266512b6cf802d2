/*
 * Lists the failures a pay call can raise as subclasses of a sealed exception; six wrap one string
 * shown as "v1=<string>", while Timeout carries nothing. The companion turns an error buffer into
 * a PayException through FfiConverterTypePayError.lift, and the sealed base keeps `when` checks
 * over the subclasses exhaustive.
 */
package uniffi.yttrium_wcpay

sealed class PayException: Exception() {
    
    class Api(
        val v1: kotlin.String) : PayException() {
        override val message: String
            get() = "v1=${ v1 }"
    }

    class ConnectionFailed(
        val v1: kotlin.String) : PayException() {
        override val message: String
            get() = "v1=${ v1 }"
    }

    class Http(
        val v1: kotlin.String) : PayException() {
        override val message: String
            get() = "v1=${ v1 }"
    }

    class NoConnection(
        val v1: kotlin.String) : PayException() {
        override val message: String
            get() = "v1=${ v1 }"
    }

    class RateLimited(
        val v1: kotlin.String) : PayException() {
        override val message: String
            get() = "v1=${ v1 }"
    }

    class RequestTimeout(
        val v1: kotlin.String) : PayException() {
        override val message: String
            get() = "v1=${ v1 }"
    }

    
    /**
     * Timeout takes no constructor value, so its message has no text, unlike
     * RequestTimeout("slow"), whose message is "v1=slow".
     */
    class Timeout : PayException() {
        override val message: String
            get() = ""
    }
    

    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<PayException> {
        override fun lift(error_buf: RustBuffer.ByValue): PayException = FfiConverterTypePayError.lift(error_buf)
    }

    
}
