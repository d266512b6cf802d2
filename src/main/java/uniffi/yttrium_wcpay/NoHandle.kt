package uniffi.yttrium_wcpay

/**
 * Marks the constructor of a fake object that has no native side.
 */
object NoHandle
