/*
 * Tests the segment list that Segment and its helper functions implement, using a two-slot
 * segment: finding a segment by id appends any missing ones, a segment with every slot cleaned and
 * no pointer to it is unlinked unless it is the tail, close freezes the list, and a shared pointer
 * only ever moves forward. The pointer tests run once each for an array slot, a field-updated
 * property and an AtomicReference.
 */
package kotlinx.coroutines.internal

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class ConcurrentLinkedListTest {
    /**
     * The pointers argument counts references to the segment; with two slots, two onSlotCleaned
     * calls clean it out.
     */
    private class TwoSlots(id: Long, prev: TwoSlots?, pointers: Int) : Segment<TwoSlots>(id, prev, pointers) {
        override val numberOfSlots get() = 2

        fun cleanAll() = repeat(2) { onSlotCleaned() }
    }

    private class Holder {
        @Volatile @JvmField var ptr: Any? = null
    }

    /**
     * Segments made while searching start with no pointers, so cleaning them can remove them.
     */
    private val newSegment = { id: Long, prev: TwoSlots -> TwoSlots(id, prev, 0) }

    private fun TwoSlots.find(id: Long) = findSegmentInternal(id, newSegment)

    // The three forms of a shared pointer, each on a list of its own that starts at a head it
    // references.
    private class Pointer(val get: () -> Any?, val move: (TwoSlots) -> Boolean,
                          val findAndMove: (Long, TwoSlots) -> SegmentOrClosed<TwoSlots>)

    @Suppress("UNCHECKED_CAST")
    private fun pointers(): List<Pointer> {
        // Each head starts with one pointer, the shared pointer that holds it.
        val array = AtomicReferenceArray<Any?>(arrayOf<Any?>(null, TwoSlots(0, null, 1)))
        val holder = Holder().also { it.ptr = TwoSlots(0, null, 1) }
        val updater = AtomicReferenceFieldUpdater.newUpdater(Holder::class.java, Any::class.java, "ptr")
            as AtomicReferenceFieldUpdater<Any?, Any?>
        val ref = AtomicReference<Any?>(TwoSlots(0, null, 1))
        return listOf(
            Pointer({ array.get(1) }, { moveForward(array, 1, it) },
                { id, from -> array.findSegmentAndMoveForward(1, id, from, newSegment) }),
            Pointer({ holder.ptr }, { moveForward(updater, holder, it) },
                { id, from -> findSegmentAndMoveForward(updater, holder, id, from, newSegment) }),
            Pointer({ ref.get() }, { moveForward(ref, it) },
                { id, from -> ref.findSegmentAndMoveForward(id, from, newSegment) }),
        )
    }

    @Test
    fun findsAppendsAndSkipsRemovedSegments() {
        val head = TwoSlots(0, null, 1)
        // Finding id 2 from a lone head creates segment 1 as well.
        val second = head.find(2).segment
        assertEquals(2L, second.id)
        val first = head.next!!
        assertEquals(1L, first.id)
        assertSame(first, head.find(1).segment)
        first.cleanAll()
        assertTrue(first.isRemoved)
        assertSame(second, head.next)
        // With segment 1 removed, searching for id 1 returns the next segment, id 2.
        assertSame(second, head.find(1).segment)
        // The tail is never removed, even with every slot cleaned.
        second.cleanAll()
        assertFalse(second.isRemoved)
    }

    @Test
    fun closeReturnsTheLastNodeAndStopsAppending() {
        val head = TwoSlots(0, null, 1)
        val last = head.find(3).segment
        // close returns the last segment and gives the same answer when called again.
        assertSame(last, head.close())
        assertSame(last, head.close())
        // After close an id past the end cannot be created, but existing segments are still found.
        assertTrue(head.find(4).isClosed)
        assertSame(last, head.find(3).segment)
    }

    @Test
    fun moveForwardNeverMovesBackAndRefusesARemovedTarget() {
        for (pointer in pointers()) {
            val head = pointer.get() as TwoSlots
            val one = head.find(1).segment
            val two = head.find(2).segment
            assertTrue(pointer.move(two))
            assertSame(two, pointer.get())
            // Moving to an earlier segment returns true yet leaves the pointer where it was.
            assertTrue(pointer.move(one))
            assertSame(two, pointer.get())
            // A cleaned segment that no pointer references is removed and cannot be referenced.
            head.find(4)
            // Segment 4 exists first so that 3 is not the tail and can be removed.
            val three = head.find(3).segment
            three.cleanAll()
            assertFalse(pointer.move(three))
            assertSame(two, pointer.get())
        }
    }

    @Test
    fun findSegmentAndMoveForwardMovesThePointerToTheFoundSegment() {
        for (pointer in pointers()) {
            val head = pointer.get() as TwoSlots
            val found = pointer.findAndMove(2, head)
            assertEquals(2L, found.segment.id)
            assertSame(found.segment, pointer.get())
            // A segment behind the pointer is found but the pointer stays.
            assertEquals(1L, pointer.findAndMove(1, head).segment.id)
            assertSame(found.segment, pointer.get())
            // The head is no longer referenced: with its slots cleaned it is removed.
            head.cleanAll()
            assertTrue(head.isRemoved)
            head.close()
            // Segment 3 was never made, so after close the search reports closed.
            assertTrue(pointer.findAndMove(3, found.segment).isClosed)
        }
    }
}
