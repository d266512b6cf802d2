package uniffi.yttrium_wcpay

/**
 * Runs a native call with a fresh call status and throws what the status reports: the handler's
 * exception for an error, [InternalException] for an internal failure.
 */
internal inline fun <U, E : kotlin.Exception> uniffiRustCallWithError(
    errorHandler: UniffiRustCallStatusErrorHandler<E>,
    callback: (UniffiRustCallStatus) -> U
): U {
    val status = UniffiRustCallStatus()
    // The callback fills status, so the code is read only after the callback returns.
    val returnValue = callback(status)
    when (status.code) {
        UniffiRustCallStatus.SUCCESS -> return returnValue
        UniffiRustCallStatus.ERROR -> throw errorHandler.lift(status.error_buf)
        // An empty error buffer is not lifted: a fixed message is thrown instead.
        UniffiRustCallStatus.UNEXPECTED_ERROR -> throw InternalException(
            if (status.error_buf.len > 0) FfiConverterString.lift(status.error_buf) else "Rust panic"
        )
        else -> throw InternalException("Unknown rust call status: ${status.code}")
    }
}
