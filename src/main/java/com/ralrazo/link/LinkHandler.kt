package com.ralrazo.link

/**
 * One reserved-tag handler in the `/s#` deep-link scheme.
 *
 * An implementation names the tag(s) it claims in [tags] and is
 * installed through [CalenditeLink.register].
 */
interface LinkHandler {
    /**
     * Reserved-tag set this handler claims. Must be a subset of
     * [CalenditeLink.RESERVED_TAGS] — the registry refuses anything
     * else.
     */
    val tags: Set<String>

    /**
     * Parse `payload` (the whole fragment, `tag.` prefix included) into a
     * handler-specific [ScannedPayload] view. `null` makes
     * [CalenditeLink.parse] return null as well.
     *
     * The tag is matched case-insensitively in [CalenditeLink.parse];
     * passing it through lets a multi-tag handler dispatch per tag.
     */
    fun parse(tag: String, payload: String): ScannedPayload?
}
