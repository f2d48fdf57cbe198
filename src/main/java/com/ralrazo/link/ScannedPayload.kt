package com.ralrazo.link

/**
 * Any handler's decoded scan: hands its own [outcome], so a caller can
 * render any decoded scan without knowing which handler produced it.
 */
interface ScannedPayload {
    /**
     * Computed by the handler; callers need no type checks.
     */
    val outcome: ScanOutcome
}
