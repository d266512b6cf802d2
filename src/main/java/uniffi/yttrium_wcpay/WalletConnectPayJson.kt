package uniffi.yttrium_wcpay

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Owns one native handle whose lifetime is reference-counted by callCounter: the object holds one
 * count until destroy(), and each call in progress holds one more.
 */
public open class WalletConnectPayJson: Disposable, AutoCloseable, WalletConnectPayJsonInterface {

    @Suppress("UNUSED_PARAMETER")
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // The action captures only the handle, so registering it does not keep this object
        // reachable.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * This constructor can be used to instantiate a fake object.
     *
     * **WARNING: Any object instantiated with this constructor cannot be passed to an actual Rust-backed object.**
     * It has no backing handle, so cloning its handle fails.
     * @param noHandle Placeholder value so we can have a constructor separate from the other ones.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noHandle: NoHandle) {
        // A zero handle marks a fake object; uniffiCloneHandle() throws on it and the clean action
        // skips the free.
        this.handle = 0L
        this.cleanable = null
    }

    /**
     * Constructs a WalletConnectPayJson SDK instance from a JSON string containing the SDK config.
     */
    constructor(`sdkConfig`: kotlin.String) :
        this(UniffiWithHandle,
            uniffiRustCallWithError(PayJsonException.ErrorHandler) { status ->
                UniffiLib.uniffi_yttrium_fn_constructor_walletconnectpayjson_new(
                    FfiConverterString.lower(`sdkConfig`), status)
            })

    protected val handle: Long
    protected val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    /**
     * Starts at one for the object's own reference; the native handle is freed when the count
     * reaches zero.
     */
    private val callCounter: AtomicLong = AtomicLong(1L)

    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of one.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Frees now only if no call is in progress; otherwise the last finishing call
                // frees it.
                cleanable?.clean()
            }
        }
    }

    /**
     * Repeated or concurrent calls free the handle at most once, because destroy() only acts on
     * its first call.
     */
    @Synchronized
    override fun close() {
        this.destroy()
    }

    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // Zero means the handle was freed or is being freed, so no new call may start.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Refuses rather than wrapping, since a wrapped count could reach zero and free the
            // handle during calls.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            // Passes a cloned handle rather than the stored one, which stays with this object
            // until cleanup.
            return block(this.uniffiCloneHandle())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Frees the handle if destroy() ran while this call was in progress.
                cleanable?.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiCleanAction(private val handle: Long) : Runnable {
        /**
         * Runs at most once, either from clean() or when this object becomes unreachable without
         * being destroyed.
         */
        override fun run() {
            // A fake object has no native handle to free.
            if (handle == 0L) {
                return
            }
            uniffiRustCall { status ->
                UniffiLib.uniffi_yttrium_fn_free_walletconnectpayjson(handle, status)
            }
        }
    }

    fun uniffiCloneHandle(): Long {
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        return uniffiRustCall() { status ->
            UniffiLib.uniffi_yttrium_fn_clone_walletconnectpayjson(handle, status)
        }
    }

    
    @Throws(PayJsonException::class) override suspend fun `confirmPayment`(`requestJson`: kotlin.String): kotlin.String {
        // Holds the call counter only while the future is created; it is released before the
        // future is polled, so the future works on its own cloned handle.
        return uniffiRustCallAsync(
            callWithHandle { thisHandle ->
                UniffiLib.uniffi_yttrium_fn_method_walletconnectpayjson_confirm_payment(
                    thisHandle,
                    FfiConverterString.lower(`requestJson`),
                )
            },
            { future, callback, continuation -> UniffiLib.ffi_yttrium_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.ffi_yttrium_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.ffi_yttrium_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterString.lift(it) },
            // Error FFI converter
            PayJsonException.ErrorHandler,
        )
    }

    
    @Throws(PayJsonException::class) override suspend fun `getPaymentOptions`(`requestJson`: kotlin.String): kotlin.String {
        return uniffiRustCallAsync(
            callWithHandle { thisHandle ->
                UniffiLib.uniffi_yttrium_fn_method_walletconnectpayjson_get_payment_options(
                    thisHandle,
                    FfiConverterString.lower(`requestJson`),
                )
            },
            { future, callback, continuation -> UniffiLib.ffi_yttrium_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.ffi_yttrium_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.ffi_yttrium_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterString.lift(it) },
            // Error FFI converter
            PayJsonException.ErrorHandler,
        )
    }

    
    @Throws(PayJsonException::class) override suspend fun `getPaymentStatus`(`requestJson`: kotlin.String): kotlin.String {
        return uniffiRustCallAsync(
            callWithHandle { thisHandle ->
                UniffiLib.uniffi_yttrium_fn_method_walletconnectpayjson_get_payment_status(
                    thisHandle,
                    FfiConverterString.lower(`requestJson`),
                )
            },
            { future, callback, continuation -> UniffiLib.ffi_yttrium_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.ffi_yttrium_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.ffi_yttrium_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterString.lift(it) },
            // Error FFI converter
            PayJsonException.ErrorHandler,
        )
    }

    
    @Throws(PayJsonException::class) override suspend fun `getRequiredPaymentActions`(`requestJson`: kotlin.String): kotlin.String {
        return uniffiRustCallAsync(
            callWithHandle { thisHandle ->
                UniffiLib.uniffi_yttrium_fn_method_walletconnectpayjson_get_required_payment_actions(
                    thisHandle,
                    FfiConverterString.lower(`requestJson`),
                )
            },
            { future, callback, continuation -> UniffiLib.ffi_yttrium_rust_future_poll_rust_buffer(future, callback, continuation) },
            { future, continuation -> UniffiLib.ffi_yttrium_rust_future_complete_rust_buffer(future, continuation) },
            { future -> UniffiLib.ffi_yttrium_rust_future_free_rust_buffer(future) },
            // lift function
            { FfiConverterString.lift(it) },
            // Error FFI converter
            PayJsonException.ErrorHandler,
        )
    }

    

    companion object

    
}
