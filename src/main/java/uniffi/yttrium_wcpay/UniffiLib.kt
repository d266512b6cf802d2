/*
 * Declares the native entry points behind the bindings: buffer alloc and free, the poll, complete
 * and free calls for a future that yields a buffer, and for each of two objects a constructor,
 * clone, free and four async methods. Synchronous calls report through a UniffiRustCallStatus
 * argument, which uniffiRustCallWithError inspects; the async methods take no status and only
 * start a future. The one piece of shared state is CLEANER, built once when the object is first
 * used.
 */
package uniffi.yttrium_wcpay

import com.sun.jna.Native

/**
 * The native library `uniffi_yttrium_wcpay`, bound by JNA direct mapping; the system property
 * `uniffi.component.yttrium.libraryOverride` names another library file to load instead. Objects
 * cross as Long handles, async methods return a future handle.
 */
internal object UniffiLib {
    init {
        // Registration binds every external function below, so it must happen before any of them
        // is called; init blocks and property initializers run in textual order, so it also
        // precedes CLEANER.
        Native.register(
            UniffiLib::class.java,
            System.getProperty("uniffi.component.yttrium.libraryOverride") ?: "uniffi_yttrium_wcpay"
        )
    }

    // Frees the native objects of wrappers that were never destroyed.
    val CLEANER: UniffiCleaner = UniffiCleaner.create()

    /**
     * RustBuffer.alloc and RustBuffer.free reach these through uniffiRustCall, which treats any
     * error status as unexpected.
     */
    @JvmStatic external fun ffi_yttrium_rustbuffer_alloc(size: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    @JvmStatic external fun ffi_yttrium_rustbuffer_free(buf: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Unit

    /**
     * These fit uniffiRustCallAsync's pollFunc, completeFunc and freeFunc: poll until the callback
     * reports ready, complete once for the result buffer or error, then free the handle.
     */
    @JvmStatic external fun ffi_yttrium_rust_future_poll_rust_buffer(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long): Unit
    @JvmStatic external fun ffi_yttrium_rust_future_complete_rust_buffer(handle: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    @JvmStatic external fun ffi_yttrium_rust_future_free_rust_buffer(handle: Long): Unit

    @JvmStatic external fun uniffi_yttrium_fn_constructor_walletconnectpay_new(config: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Long
    @JvmStatic external fun uniffi_yttrium_fn_clone_walletconnectpay(handle: Long, uniffi_out_err: UniffiRustCallStatus): Long
    @JvmStatic external fun uniffi_yttrium_fn_free_walletconnectpay(handle: Long, uniffi_out_err: UniffiRustCallStatus): Unit
    /**
     * includePaymentInfo arrives as a Byte where the interface has a Boolean; like the other
     * methods, this returns a future handle instead of filling a call status.
     */
    @JvmStatic external fun uniffi_yttrium_fn_method_walletconnectpay_get_payment_options(handle: Long, paymentLink: RustBuffer.ByValue, accounts: RustBuffer.ByValue, includePaymentInfo: Byte): Long
    @JvmStatic external fun uniffi_yttrium_fn_method_walletconnectpay_get_required_payment_actions(handle: Long, paymentId: RustBuffer.ByValue, optionId: RustBuffer.ByValue): Long
    @JvmStatic external fun uniffi_yttrium_fn_method_walletconnectpay_confirm_payment(handle: Long, paymentId: RustBuffer.ByValue, optionId: RustBuffer.ByValue, signatures: RustBuffer.ByValue, collectedData: RustBuffer.ByValue, maxPollMs: RustBuffer.ByValue): Long
    @JvmStatic external fun uniffi_yttrium_fn_method_walletconnectpay_get_payment_status(handle: Long, paymentId: RustBuffer.ByValue): Long

    @JvmStatic external fun uniffi_yttrium_fn_constructor_walletconnectpayjson_new(sdkConfig: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Long
    @JvmStatic external fun uniffi_yttrium_fn_clone_walletconnectpayjson(handle: Long, uniffi_out_err: UniffiRustCallStatus): Long
    @JvmStatic external fun uniffi_yttrium_fn_free_walletconnectpayjson(handle: Long, uniffi_out_err: UniffiRustCallStatus): Unit
    @JvmStatic external fun uniffi_yttrium_fn_method_walletconnectpayjson_get_payment_options(handle: Long, requestJson: RustBuffer.ByValue): Long
    @JvmStatic external fun uniffi_yttrium_fn_method_walletconnectpayjson_get_required_payment_actions(handle: Long, requestJson: RustBuffer.ByValue): Long
    @JvmStatic external fun uniffi_yttrium_fn_method_walletconnectpayjson_confirm_payment(handle: Long, requestJson: RustBuffer.ByValue): Long
    @JvmStatic external fun uniffi_yttrium_fn_method_walletconnectpayjson_get_payment_status(handle: Long, requestJson: RustBuffer.ByValue): Long
}
