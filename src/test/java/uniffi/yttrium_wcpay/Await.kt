package uniffi.yttrium_wcpay

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

// Runs a suspend call of the bindings to its end and returns or throws what it gave.
fun <T> await(call: suspend () -> T): T {
    val done = CountDownLatch(1)
    var outcome: Result<T>? = null
    call.startCoroutine(Continuation(EmptyCoroutineContext) { outcome = it; done.countDown() })
    // Waits at most ten seconds and ignores whether the latch opened; if the call is still
    // running, outcome stays null and the !! below throws.
    done.await(10, TimeUnit.SECONDS)
    return outcome!!.getOrThrow()
}
