package uniffi.yttrium_wcpay

import kotlin.coroutines.suspendCoroutine

/**
 * Awaits a native future: polls it until it is ready, takes its result or error, then frees it.
 */
internal suspend fun <F, T, E : kotlin.Exception> uniffiRustCallAsync(
    rustFuture: Long,
    pollFunc: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit,
    completeFunc: (Long, UniffiRustCallStatus) -> F,
    freeFunc: (Long) -> Unit,
    liftFunc: (F) -> T,
    errorHandler: UniffiRustCallStatusErrorHandler<E>
): T {
    try {
        do {
            // Each poll suspends until the native side calls back with a byte: 0 means ready,
            // anything else polls again.
            val pollResult = suspendCoroutine<Byte> { continuation ->
                pollFunc(rustFuture, UniffiRustFutureContinuationCallback,
                    UniffiRustFutureContinuationCallback.insert(continuation))
            }
        } while (pollResult != 0.toByte())
        return liftFunc(uniffiRustCallWithError(errorHandler) { status -> completeFunc(rustFuture, status) })
    } finally {
        // The future is freed in finally, so it is also freed when completing or lifting throws.
        freeFunc(rustFuture)
    }
}
