package kotlinx.coroutines.internal

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicIntegerArray
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

private const val POINTERS_SHIFT = 16

@JvmField
internal val CLOSED = Symbol("CLOSED")

/**
 * Returns the first segment, starting from `this`, that is not removed and whose [Segment.id]
 * is at least [id], or [CLOSED] if the list has been closed before such a segment was reached.
 *
 * The [createNewSegment] function accepts a segment `id` and the value of `prev`
 * and creates a new segment with this `id` and `prev`. It is used to append
 * segments at the tail when the list does not reach far enough yet.
 */
internal inline fun <S: Segment<S>> S.findSegmentInternal(
    id: Long,
    createNewSegment: (id: Long, prev: S) -> S
): SegmentOrClosed<S> {
    /*
       This loop traverses the linked list by following `next` references,
       skipping removed segments. When the tail is reached before a suitable
       segment is found, a new segment is appended and the loop goes on. If
       appending fails, another thread has appended one, so the loop simply
       retries from the same node.
    */
    var cur: S = this
    while (true) {
        // do we already have the needed node?
        if (cur.id >= id && !cur.isRemoved) return SegmentOrClosed(cur)
        // check if the linked list is closed
        val next = cur.nextOrClosed
        // A closed list yields CLOSED instead of a new tail, so no segment is ever appended after
        // close().
        if (next === CLOSED) return SegmentOrClosed(CLOSED)
        if (next != null) {
            cur = next as S
            continue
        }
        // create a new node otherwise and try to add it
        val newTail = createNewSegment(cur.id + 1, cur)
        // This fails when another thread linked a successor first. The loop then rereads
        // cur.nextOrClosed and follows that node, and newTail is dropped.
        if (cur.trySetNext(newTail)) {
            // cur may report removed once it has a successor. remove() is then invoked on it here.
            if (cur.isRemoved) cur.remove()
            cur = newTail
        }
    }
}

/**
 * Moves `array[index]` forward to the specified segment if its `id` is greater
 * than the one of the current value. Returns `false` if [to] can no longer be referenced.
 */
internal fun <S : Segment<S>> moveForward(array: AtomicReferenceArray<Any?>, index: Int, to: S): Boolean {
    array.loop(index) { cur ->
        cur as S
        // The reference never moves backward. An equal or greater id counts as success.
        if (cur.id >= to.id) return true
        // The count on [to] is raised before the CAS, so [to] is counted while referenced. A
        // failed increment means [to] can no longer be referenced, so false is returned.
        if (!to.tryIncPointers()) return false
        if (array.compareAndSet(index, cur, to)) {
            // The replaced segment loses this reference. When decPointers() returns true, it is
            // removed.
            if (cur.decPointers()) cur.remove()
            return true
        }
        // The CAS lost, so the speculative increment is undone and the loop rereads the current
        // value.
        if (to.decPointers()) to.remove()
    }
}

/**
 * Moves the field of [obj] held by [updater] forward to the specified segment
 * if its `id` is greater than the one of the current value.
 * Returns `false` if [to] can no longer be referenced.
 */
@Suppress("DuplicatedCode")
internal fun <S : Segment<S>> moveForward(updater: AtomicReferenceFieldUpdater<Any?, Any?>, obj: Any?, to: S): Boolean {
    updater.loop(obj) { cur ->
        cur as S
        // The steps and rules match the array variant of moveForward.
        if (cur.id >= to.id) return true
        if (!to.tryIncPointers()) return false
        if (updater.compareAndSet(obj, cur, to)) {
            if (cur.decPointers()) cur.remove()
            return true
        }
        if (to.decPointers()) to.remove()
    }
}

/**
 * Moves [ref] forward to the specified segment
 * if its `id` is greater than the one of the current value.
 * Returns `false` if [to] can no longer be referenced.
 */
@Suppress("DuplicatedCode")
internal fun <S : Segment<S>> moveForward(ref: AtomicReference<Any?>, to: S): Boolean {
    ref.loop { cur ->
        cur as S
        // The steps and rules match the array variant of moveForward.
        if (cur.id >= to.id) return true
        if (!to.tryIncPointers()) return false
        if (ref.compareAndSet(cur, to)) {
            if (cur.decPointers()) cur.remove()
            return true
        }
        if (to.decPointers()) to.remove()
    }
}

/**
 * Finds a segment with the `id` more or equal to `id` starting from [startFrom],
 * and moves the pointer `this[index]` to the resulting segment.
 * The search is repeated if the found segment gets removed meanwhile.
 */
internal inline fun <S : Segment<S>> AtomicReferenceArray<Any?>.findSegmentAndMoveForward(
    index: Int,
    id: Long,
    startFrom: S,
    createNewSegment: (id: Long, prev: S) -> S
): SegmentOrClosed<S> {
    while (true) {
        val s = startFrom.findSegmentInternal(id, createNewSegment)
        if (s.isClosed) return s
        val segment = s.segment
        while (true) {
            val cur = get(index) as S
            // The pointer already at or beyond the found segment is kept, and s is still returned.
            if (cur.id >= segment.id) return s
            // The found segment can no longer be referenced, so the outer loop searches again from
            // startFrom.
            if (!segment.tryIncPointers()) break
            if (compareAndSet(index, cur, segment)) {
                if (cur.decPointers()) cur.remove()
                return s
            }
            // The CAS lost to another update, so the increment is undone before rereading the
            // pointer.
            if (segment.decPointers()) segment.remove()
        }
    }
}

/**
 * Finds a segment with the `id` more or equal to `id` starting from [startFrom],
 * and moves the field of [obj] held by [updater] to the resulting segment.
 * The search is repeated if the found segment gets removed meanwhile.
 */
@Suppress("DuplicatedCode")
internal inline fun <S : Segment<S>> findSegmentAndMoveForward(
    updater: AtomicReferenceFieldUpdater<Any?, Any?>,
    obj: Any?,
    id: Long,
    startFrom: S,
    createNewSegment: (id: Long, prev: S) -> S
): SegmentOrClosed<S> {
    while (true) {
        val s = startFrom.findSegmentInternal(id, createNewSegment)
        if (s.isClosed) return s
        val segment = s.segment
        while (true) {
            val cur = updater.get(obj) as S
            // The steps match the array variant above.
            if (cur.id >= segment.id) return s
            if (!segment.tryIncPointers()) break
            if (updater.compareAndSet(obj, cur, segment)) {
                if (cur.decPointers()) cur.remove()
                return s
            }
            if (segment.decPointers()) segment.remove()
        }
    }
}

/**
 * Finds a segment with the `id` more or equal to `id` starting from [startFrom],
 * and moves the pointer [this] to the resulting segment.
 * The search is repeated if the found segment gets removed meanwhile.
 */
@Suppress("DuplicatedCode")
internal inline fun <S : Segment<S>> AtomicReference<Any?>.findSegmentAndMoveForward(
    id: Long,
    startFrom: S,
    createNewSegment: (id: Long, prev: S) -> S
): SegmentOrClosed<S> {
    while (true) {
        val s = startFrom.findSegmentInternal(id, createNewSegment)
        if (s.isClosed) return s
        val segment = s.segment
        while (true) {
            val cur = get() as S
            // The steps match the array variant above.
            if (cur.id >= segment.id) return s
            if (!segment.tryIncPointers()) break
            if (compareAndSet(cur, segment)) {
                if (cur.decPointers()) cur.remove()
                return s
            }
            if (segment.decPointers()) segment.remove()
        }
    }
}

/**
 * Closes the linked list by marking the `next` pointer of its last node as closed,
 * so that no new nodes can be added. Returns the last node of the list.
 */
internal fun <N : ConcurrentLinkedListNode<N>> N.close(): N {
    var cur: N = this
    while (true) {
        val next = cur.nextOrClosed
        if (next === CLOSED) return cur
        if (next == null) {
            // Marking fails if a node was appended meanwhile. The loop then rereads
            // cur.nextOrClosed and walks on.
            if (cur.markAsClosed()) return cur
            continue
        }
        cur = next as N
    }
}

// Adds [delta] to `this[index]` only while [condition] holds for the current value.
private inline fun AtomicIntegerArray.addConditionally(index: Int, delta: Int, condition: (cur: Int) -> Boolean): Boolean {
    // [condition] is checked against each freshly read value, so a value failing it is never
    // changed. For example, with cur = 0 and a condition of cur > 0, false is returned.
    while (true) {
        val cur = get(index)
        if (!condition(cur)) return false
        if (compareAndSet(index, cur, cur + delta)) return true
    }
}

// Adds [delta] to the field of [obj] only while [condition] holds for the current value.
private inline fun AtomicIntegerFieldUpdater<Any?>.addConditionally(obj: Any?, delta: Int, condition: (cur: Int) -> Boolean): Boolean {
    while (true) {
        val cur = get(obj)
        if (!condition(cur)) return false
        if (compareAndSet(obj, cur, cur + delta)) return true
    }
}

// Adds [delta] to this value only while [condition] holds for the current value.
private inline fun AtomicInteger.addConditionally(delta: Int, condition: (cur: Int) -> Boolean): Boolean {
    while (true) {
        val cur = get()
        if (!condition(cur)) return false
        if (compareAndSet(cur, cur + delta)) return true
    }
}

// Repeatedly passes the current value to [action]; it is left only by a return from [action].
private inline fun AtomicReferenceArray<Any?>.loop(index: Int, action: (Any?) -> Unit): Nothing {
    // The return type is Nothing. Since the function is inline, the only exit is a non-local
    // return from [action].
    while (true) action(get(index))
}

private inline fun AtomicReferenceFieldUpdater<Any?, Any?>.loop(obj: Any?, action: (Any?) -> Unit): Nothing {
    while (true) action(get(obj))
}

private inline fun AtomicReference<Any?>.loop(action: (Any?) -> Unit): Nothing {
    while (true) action(get())
}

/**
 * A node of a singly linked list that keeps a back link to its predecessor. The `next` field holds
 * the successor, `null` at the tail, or [CLOSED] once the list is closed.
 */
internal abstract class ConcurrentLinkedListNode<N : ConcurrentLinkedListNode<N>>(prev: N?) {
    private val _next = AtomicReference<Any?>(null)
    private val _prev = AtomicReference(prev)

    val nextOrClosed: Any? get() = _next.get()

    val next: N? get() = nextOrClosed.let { if (it === CLOSED) null else it as N? }

    val isTail: Boolean get() = next == null

    // Links [value] as the successor; fails when a successor or CLOSED is already there.
    fun trySetNext(value: N): Boolean = _next.compareAndSet(null, value)

    // Closes the list at this node; fails when a successor was linked first.
    fun markAsClosed(): Boolean = _next.compareAndSet(null, CLOSED)

    abstract val isRemoved: Boolean

    private val aliveNodeLeft: N?
        get() {
            var cur = _prev.get()
            while (cur != null && cur.isRemoved) cur = cur._prev.get()
            return cur
        }

    private val aliveNodeRight: N
        get() {
            var cur = next!!
            while (cur.isRemoved) cur = cur.next ?: return cur
            return cur
        }

    /**
     * Unlinks this node: its nearest alive predecessor is joined to its nearest alive successor.
     * The tail is never unlinked, so the list always keeps its last node.
     */
    fun remove() {
        if (isTail) return
        while (true) {
            val prev = aliveNodeLeft
            val next = aliveNodeRight
            next._prev.getAndUpdate { if (it == null) null else prev }
            if (prev != null) prev._next.set(next)
            // A neighbour removed meanwhile may have been linked back in: unlink again.
            if (next.isRemoved && !next.isTail) continue
            if (prev != null && prev.isRemoved) continue
            return
        }
    }
}

/**
 * A list node with an [id] and [numberOfSlots] slots. It counts its cleaned slots and the
 * pointers that reference it in one integer, and counts as removed once every slot is cleaned,
 * no pointer references it and it is not the tail.
 */
internal abstract class Segment<S : Segment<S>>(
    @JvmField val id: Long,
    prev: S?,
    pointers: Int
) : ConcurrentLinkedListNode<S>(prev) {
    // Pointers in the high bits, cleaned slots in the low POINTERS_SHIFT bits.
    private val cleanedAndPointers = AtomicInteger(pointers shl POINTERS_SHIFT)

    abstract val numberOfSlots: Int

    override val isRemoved: Boolean get() = cleanedAndPointers.get() == numberOfSlots && !isTail

    // Counts one more pointer, unless the segment is removed already.
    fun tryIncPointers(): Boolean =
        cleanedAndPointers.addConditionally(1 shl POINTERS_SHIFT) { it != numberOfSlots || isTail }

    // Drops one pointer; returns true when the segment is removed by that.
    fun decPointers(): Boolean =
        cleanedAndPointers.addAndGet(-(1 shl POINTERS_SHIFT)) == numberOfSlots && !isTail

    // Counts one more cleaned slot and unlinks the segment when that removes it.
    fun onSlotCleaned() {
        if (cleanedAndPointers.incrementAndGet() == numberOfSlots) remove()
    }
}

/**
 * What a segment search returns: the segment, or [CLOSED] when the list was closed first.
 */
@JvmInline
internal value class SegmentOrClosed<S : Segment<S>>(private val value: Any?) {
    val isClosed: Boolean get() = value === CLOSED

    val segment: S get() = if (value === CLOSED) error("The list is closed") else value as S
}
