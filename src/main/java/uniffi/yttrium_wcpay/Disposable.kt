package uniffi.yttrium_wcpay

/**
 * An object that holds a native resource until [destroy] frees it.
 */
interface Disposable {
    /**
     * Frees the native resource, so the object must not be used after this call.
     */
    fun destroy()
}
