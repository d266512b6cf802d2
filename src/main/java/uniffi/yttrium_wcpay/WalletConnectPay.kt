package uniffi.yttrium_wcpay

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class WalletConnectPay : Disposable, AutoCloseable, WalletConnectPayInterface
{

    @Suppress("UNUSED_PARAMETER")
    /**
     * @suppress
     */
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // The cleaner frees the Rust object when this wrapper is collected, even if destroy() or
        // close() is never called.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * @suppress
     *
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noHandle: NoHandle) {
        // 0 marks an object with no Rust side; UniffiCleanAction and uniffiCloneHandle both check
        // for it.
        this.handle = 0
        this.cleanable = null
    }

    // If the Rust constructor fails, ConfigException is thrown before a handle exists, so no
    // cleaner is registered.
    constructor(config: SdkConfig)
    : this(UniffiWithHandle, 
    uniffiRustCallWithError(ConfigException) { status ->
    UniffiLib.uniffi_yttrium_fn_constructor_walletconnectpay_new(
        FfiConverterTypeSdkConfig.lower(config),  status)
})

    protected val handle: Long
    protected val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    // Starts at 1 for the object's own reference, which destroy() drops; each in-flight call adds
    // one more, and whichever decrement reaches 0 frees the Rust object.
    private val callCounter: AtomicLong = AtomicLong(1)

    // Freeing may be delayed until the last running call finishes.
    override fun destroy() {
        // Only allow a single call to this method.
        // TODO: maybe we should log a warning if called more than once?
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        // destroy() already ignores repeat calls, so closing twice does nothing more.
        this.destroy()
    }

    // Throws IllegalStateException once the counter is 0, so no call can start after the last
    // reference is gone, even if a call is still running.
    internal fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            // Guards the c + 1 below, which would otherwise wrap to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            // The block gets a fresh handle from the clone call, not the stored one, so it never
            // receives the handle that the cleaner frees.
            return block(this.uniffiCloneHandle())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            if (handle == 0L) {
                // Fake object created with `NoHandle`, don't try to free.
                return
            }
            uniffiRustCall { status ->
                UniffiLib.uniffi_yttrium_fn_free_walletconnectpay(handle, status)
            }
        }
    }

    // Each call produces a new handle on the Rust side.
    fun uniffiCloneHandle(): Long {
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object");
        }
        return uniffiRustCall() { status ->
            UniffiLib.uniffi_yttrium_fn_clone_walletconnectpay(handle, status)
        }
    }

    
    @Throws(ConfirmPaymentException::class) @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")  override suspend fun confirmPayment(`paymentId`: kotlin.String, `optionId`: kotlin.String, `signatures`: List<kotlin.String>, `collectedData`: List<CollectDataFieldResult>?, `maxPollMs`: kotlin.Long?): ConfirmPaymentResultResponse {
            // The counter is held only while the Rust call that creates the future runs; polling,
            // completing and freeing the future happen after callWithHandle returns, using the
            // cloned handle.
            return uniffiRustCallAsync(
            callWithHandle {
        UniffiLib.uniffi_yttrium_fn_method_walletconnectpay_confirm_payment(
            it,
        FfiConverterString.lower(`paymentId`),
        FfiConverterString.lower(`optionId`),
        FfiConverterSequenceString.lower(`signatures`),
        FfiConverterOptionalSequenceTypeCollectDataFieldResult.lower(`collectedData`),
        FfiConverterOptionalLong.lower(`maxPollMs`),
        )
    },
        { future, callback, continuation -> UniffiLib.ffi_yttrium_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, continuation -> UniffiLib.ffi_yttrium_rust_future_complete_rust_buffer(future, continuation) },
        { future -> UniffiLib.ffi_yttrium_rust_future_free_rust_buffer(future) },
        // lift function
        { FfiConverterTypeConfirmPaymentResultResponse.lift(it) },
        // Error FFI converter
        ConfirmPaymentException.ErrorHandler,
    )
    }

    // The counter is held only while the future is created, not while it is polled.
    @Throws(GetPaymentOptionsException::class) @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")  override suspend fun getPaymentOptions(`paymentLink`: kotlin.String, `accounts`: List<kotlin.String>, `includePaymentInfo`: kotlin.Boolean): PaymentOptionsResponse {
            return uniffiRustCallAsync(
            callWithHandle {
        UniffiLib.uniffi_yttrium_fn_method_walletconnectpay_get_payment_options(
            it,
        FfiConverterString.lower(`paymentLink`),
        FfiConverterSequenceString.lower(`accounts`),
        FfiConverterBoolean.lower(`includePaymentInfo`),
        )
    },
        { future, callback, continuation -> UniffiLib.ffi_yttrium_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, continuation -> UniffiLib.ffi_yttrium_rust_future_complete_rust_buffer(future, continuation) },
        { future -> UniffiLib.ffi_yttrium_rust_future_free_rust_buffer(future) },
        // lift function
        { FfiConverterTypePaymentOptionsResponse.lift(it) },
        // Error FFI converter
        GetPaymentOptionsException.ErrorHandler,
    )
    }

    @Throws(GetPaymentStatusException::class) @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")  override suspend fun getPaymentStatus(`paymentId`: kotlin.String): PaymentStatusResponse {
            return uniffiRustCallAsync(
            callWithHandle {
        UniffiLib.uniffi_yttrium_fn_method_walletconnectpay_get_payment_status(
            it,
        FfiConverterString.lower(`paymentId`),
        )
    },
        { future, callback, continuation -> UniffiLib.ffi_yttrium_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, continuation -> UniffiLib.ffi_yttrium_rust_future_complete_rust_buffer(future, continuation) },
        { future -> UniffiLib.ffi_yttrium_rust_future_free_rust_buffer(future) },
        // lift function
        { FfiConverterTypePaymentStatusResponse.lift(it) },
        // Error FFI converter
        GetPaymentStatusException.ErrorHandler,
    )
    }

    @Throws(GetPaymentRequestException::class) @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")  override suspend fun getRequiredPaymentActions(`paymentId`: kotlin.String, `optionId`: kotlin.String): List<Action> {
            return uniffiRustCallAsync(
            callWithHandle {
        UniffiLib.uniffi_yttrium_fn_method_walletconnectpay_get_required_payment_actions(
            it,
        FfiConverterString.lower(`paymentId`),
        FfiConverterString.lower(`optionId`),
        )
    },
        { future, callback, continuation -> UniffiLib.ffi_yttrium_rust_future_poll_rust_buffer(future, callback, continuation) },
        { future, continuation -> UniffiLib.ffi_yttrium_rust_future_complete_rust_buffer(future, continuation) },
        { future -> UniffiLib.ffi_yttrium_rust_future_free_rust_buffer(future) },
        // lift function
        { FfiConverterSequenceTypeAction.lift(it) },
        // Error FFI converter
        GetPaymentRequestException.ErrorHandler,
    )
    }


    
    companion object {
        
    }
    

}
