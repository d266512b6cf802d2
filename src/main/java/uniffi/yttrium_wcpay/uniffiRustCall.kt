package uniffi.yttrium_wcpay

/**
 * Runs a native call that declares no error type: an error status is unexpected there.
 */
internal inline fun <U> uniffiRustCall(callback: (UniffiRustCallStatus) -> U): U =
    uniffiRustCallWithError(object : UniffiRustCallStatusErrorHandler<InternalException> {
        override fun lift(error_buf: RustBuffer.ByValue): InternalException {
            // No exception takes the error buffer, so it is freed here before throwing.
            RustBuffer.free(error_buf)
            return InternalException("Unexpected CALL_ERROR")
        }
    }, callback)
