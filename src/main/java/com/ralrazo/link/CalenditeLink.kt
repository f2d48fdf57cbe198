package com.ralrazo.link

/**
 * Registry and parse entry point for every `/s#` deep link.
 *
 * The handler list is a plain mutable singleton; the first registered
 * handler claiming a tag wins.
 */
object CalenditeLink {

    /** Link origin; the fragment carries `tag.payload`. */
    const val URL_PREFIX = "https://qrlink.example/s#"

    /** The only tags a handler may claim. */
    val RESERVED_TAGS: Set<String> = setOf("L1", "W1", "U1", "A3", "E1", "E2")

    /**
     * Registration order decides parse lookup; eviction in register keeps each tag owned by at
     * most one handler.
     */
    private val handlers = mutableListOf<LinkHandler>()

    /**
     * Install [handler]. Any registered handler sharing a tag with it is
     * dropped first. Throws [IllegalArgumentException] if the handler
     * claims a tag outside [RESERVED_TAGS].
     */
    fun register(handler: LinkHandler) {
        // Set difference is case-sensitive, so "l1" is refused here even though parse would match
        // it.
        val unknown = handler.tags - RESERVED_TAGS
        require(unknown.isEmpty()) {
            "Handler claims unreserved tag(s) $unknown — add them to RESERVED_TAGS first"
        }
        // Idempotency by tag, not by identity. A handler that claims any
        // tags already owned evicts those priors.
        handlers.removeAll { existing ->
            existing.tags.any { it in handler.tags }
        }
        handlers += handler
    }

    /** Wipe the registry. */
    fun resetHandlers() {
        // Parse returns null for every input until handlers are registered again.
        handlers.clear()
    }

    /**
     * Parse a scanned content string into a typed [ScannedPayload].
     * Returns `null` when the fragment has no tag, no registered handler
     * claims the tag, or the matching handler returns `null`.
     *
     * Surrounding whitespace is trimmed before the fragment is taken.
     */
    fun parse(scanned: String): ScannedPayload? {
        val payload = fragmentOf(scanned.trim())
        // The default "" means a fragment with no dot yields no tag, so "L1" alone returns null;
        // "L1.abc" gives tag "L1".
        val tag = payload.substringBefore('.', "")
        if (tag.isEmpty()) return null
        // Tags match case-insensitively; Kotlin's
        // `equals(ignoreCase = true)` is locale-invariant.
        val handler = handlers.firstOrNull { h ->
            h.tags.any { it.equals(tag, ignoreCase = true) }
        }
        // The whole fragment, tag prefix included, is handed on; handlers strip "tag." themselves.
        return handler?.parse(tag, payload)
    }

    /** [URL_PREFIX] followed by `TAG.PAYLOAD` — the QR content string for
     *  an outbound emitter. */
    fun urlFor(tag: String, payload: String): String = "$URL_PREFIX$tag.$payload"

    /**
     * Isolate the post-`#` fragment from a possibly-full URL. A string
     * with no `#` is returned unchanged — it IS the fragment by
     * definition.
     */
    fun fragmentOf(candidate: String): String {
        val hash = candidate.indexOf('#')
        // Only the first '#' splits, so later '#' characters stay in the fragment.
        return if (hash < 0) candidate else candidate.substring(hash + 1)
    }
}
