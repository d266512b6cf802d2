package uniffi.yttrium_wcpay

import com.sun.jna.Callback
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * What the native library calls when a polled future may go on: [data] names the waiting
 * continuation, [pollResult] is 0 when the future is ready and 1 when it should be polled again.
 */
internal object UniffiRustFutureContinuationCallback : Callback {
    private val continuations = ConcurrentHashMap<Long, Continuation<Byte>>()
    /**
     * Handles start at 1 and only grow, so 0 never names a continuation.
     */
    private val nextHandle = AtomicLong(1)

    // Keeps [continuation] until the callback for the returned handle arrives.
    fun insert(continuation: Continuation<Byte>): Long =
        nextHandle.getAndIncrement().also { continuations[it] = continuation }

    @Suppress("unused") // called by the native library through JNA
    fun callback(data: Long, pollResult: Byte) {
        // remove makes each continuation resume at most once; a callback for an unknown or already
        // used handle does nothing.
        continuations.remove(data)?.resume(pollResult)
    }
}
