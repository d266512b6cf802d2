package uniffi.yttrium_wcpay

import com.sun.jna.Structure

/**
 * Filled in by every native call: [code] 0 is success, 1 an error of the call's own type in
 * [error_buf], 2 an internal failure whose message, if any, is in [error_buf].
 */
@Structure.FieldOrder("code", "error_buf")
internal open class UniffiRustCallStatus : Structure() {
    @JvmField var code: Byte = 0
    /**
     * Read only when code is not SUCCESS; the default empty buffer gives JNA a struct to fill.
     */
    @JvmField var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()

    companion object {
        const val SUCCESS: Byte = 0
        const val ERROR: Byte = 1
        const val UNEXPECTED_ERROR: Byte = 2
    }
}
