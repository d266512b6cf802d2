package uniffi.yttrium_wcpay

/**
 * Turns the error buffer of a failed call into the call's own exception type.
 */
interface UniffiRustCallStatusErrorHandler<E> {
    /**
     * E is the exception type a failed call throws, built from error_buf.
     */
    fun lift(error_buf: RustBuffer.ByValue): E
}
