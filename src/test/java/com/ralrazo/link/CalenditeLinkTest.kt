/*
 * Tests the CalenditeLink registry, which maps tags to LinkHandler instances and routes each
 * scanned string to the handler that owns its tag. Echo is a stub handler, and its Scan result
 * records which handler answered, with which tag and payload. The registry is cleared before every
 * test.
 */
package com.ralrazo.link

import kotlin.test.*

class CalenditeLinkTest {
    private class Echo(vararg tags: String) : LinkHandler {
        override val tags = tags.toSet()
        /**
         * A payload ending in '.' is rejected, so "L1." checks that a handler's null reaches the
         * caller.
         */
        override fun parse(tag: String, payload: String) = if (payload.endsWith('.')) null else Scan(this, tag, payload)
    }

    private data class Scan(val by: LinkHandler, val tag: String, val payload: String) : ScannedPayload {
        /**
         * No test reads outcome.
         */
        override val outcome: ScanOutcome get() = TODO()
    }

    private fun by(scanned: String) = (CalenditeLink.parse(scanned) as Scan?)?.by

    @BeforeTest
    fun reset() = CalenditeLink.resetHandlers()

    @Test
    fun register() {
        val l1 = Echo("L1")
        val w1 = Echo("W1", "U1")
        CalenditeLink.register(l1)
        CalenditeLink.register(w1)
        // Both claim L1, the second only in lower case, so tag matching ignores case.
        for (refused in listOf(Echo("L1", "X9"), Echo("l1")))
            assertFailsWith<IllegalArgumentException> { CalenditeLink.register(refused) }
        assertEquals(l1, by("L1.a"))
        assertEquals(w1, by("W1.a"))
        val u1 = Echo("U1")
        CalenditeLink.register(u1)
        // Registering U1 removed w1 entirely, so W1 no longer resolves.
        assertNull(by("W1.a"))
        assertEquals(u1, by("U1.a"))
        assertEquals(l1, by("L1.a"))
    }

    @Test
    fun parse() {
        val l1 = Echo("L1")
        val w1 = Echo("W1")
        CalenditeLink.register(l1)
        CalenditeLink.register(w1)
        // Surrounding whitespace and the prefix are stripped, and the tag keeps its written case.
        assertEquals(Scan(l1, "l1", "l1.abc"), CalenditeLink.parse(" ${CalenditeLink.URL_PREFIX}l1.abc\n"))
        assertEquals(Scan(w1, "W1", "W1.abc"), CalenditeLink.parse("W1.abc"))
        for (none in listOf("L1", ".abc", "E1.abc", "L1.")) assertNull(CalenditeLink.parse(none), none)
    }

    @Test
    fun resetHandlers() {
        CalenditeLink.register(Echo("L1"))
        assertNotNull(CalenditeLink.parse("L1.a"))
        CalenditeLink.resetHandlers()
        assertNull(CalenditeLink.parse("L1.a"))
    }

    @Test
    fun urlFor() {
        val e1 = Echo("E1")
        CalenditeLink.register(e1)
        val url = CalenditeLink.urlFor("E1", "pay")
        assertEquals(CalenditeLink.URL_PREFIX + "E1.pay", url)
        assertEquals(Scan(e1, "E1", "E1.pay"), CalenditeLink.parse(url))
    }

    @Test
    fun fragmentOf() {
        assertEquals("L1.a", CalenditeLink.fragmentOf("L1.a"))
        // Only the first '#' splits.
        assertEquals("b#c", CalenditeLink.fragmentOf("a#b#c"))
    }
}
