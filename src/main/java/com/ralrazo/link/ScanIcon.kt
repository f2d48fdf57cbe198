package com.ralrazo.link

/**
 * The icon set a handler's outcome refers to. A code-internal enum
 * rather than a drawable; the renderer maps each entry to a glyph.
 */
enum class ScanIcon {
    /**
     * Order carries no meaning; the renderer maps by entry.
     */
    COMPUTER,

    PERSON_ADD,

    MAIL,

    INFO,

    WIFI,

    SCHEDULE,
}
