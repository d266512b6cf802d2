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
