package uniffi.yttrium_wcpay

/**
 * Marks the constructor that wraps a handle the native library has already made.
 */
object UniffiWithHandle
