package uniffi.yttrium_wcpay

/**
 * Runs a clean-up task once: on [Cleanable.clean], or when the registered value becomes
 * unreachable, whichever comes first.
 */
interface UniffiCleaner {
    fun interface Cleanable {
        fun clean()
    }

    fun register(value: Any, cleanUpTask: Runnable): Cleanable

    companion object {
        // JNA's cleaner, since java.lang.ref.Cleaner is missing on Android before API 33.
        fun create(): UniffiCleaner {
            val cleaner = com.sun.jna.internal.Cleaner.getCleaner()
            return object : UniffiCleaner {
                // cleanUpTask must not reference value, or value stays reachable and the task runs
                // only on an explicit clean().
                override fun register(value: Any, cleanUpTask: Runnable): Cleanable =
                    Cleanable(cleaner.register(value, cleanUpTask)::clean)
            }
        }
    }
}
