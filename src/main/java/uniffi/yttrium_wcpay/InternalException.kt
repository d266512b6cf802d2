package uniffi.yttrium_wcpay

/**
 * A failure inside the bindings or the native library, outside any call's own error type.
 */
class InternalException(message: String) : kotlin.Exception(message)
