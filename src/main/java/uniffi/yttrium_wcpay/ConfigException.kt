package uniffi.yttrium_wcpay

/**
 * Raised by the WalletConnectPay constructor when its SdkConfig cannot be used.
 */
sealed class ConfigException: kotlin.Exception() {

    /**
     * The only case. Its message is "v1=" followed by the v1 text.
     */
    class MissingAuth(
        val v1: kotlin.String) : ConfigException() {
        override val message: String
            get() = "v1=${ v1 }"
    }

    /**
     * Turns the error buffer of a failed call into this exception type.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<ConfigException> {
        override fun lift(error_buf: RustBuffer.ByValue): ConfigException = FfiConverterTypeConfigError.lift(error_buf)
    }
}
