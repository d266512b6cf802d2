package uniffi.yttrium_wcpay

import java.nio.ByteBuffer

/**
 * Moves a Kotlin value across the boundary: [lower] and [lift] convert it to and from its FFI
 * type, [write] and [read] to and from the wire format inside a buffer, and [allocationSize] is
 * the number of bytes [write] puts.
 */
interface FfiConverter<KotlinType, FfiType> {
    fun lift(value: FfiType): KotlinType

    fun lower(value: KotlinType): FfiType

    fun read(buf: ByteBuffer): KotlinType

    /**
     * Must equal what write puts, for example 8 for a Long, so buffers are sized right.
     */
    fun allocationSize(value: KotlinType): ULong

    fun write(value: KotlinType, buf: ByteBuffer)
}
