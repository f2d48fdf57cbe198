package com.ralrazo.link

/**
 * Handler-owned view of a scan's outcome.
 *
 *  - [icon] — the card icon.
 *  - [title] — the verb row shown beside the card icon.
 *  - [what] — the card title.
 *  - [consequence] — outcome-specific secondary line.
 *  - [consequenceIcon] — paired with [consequence], not with [icon].
 *  - [confirm] — primary button label, if any.
 */
data class ScanOutcome(
    val icon: ScanIcon,
    val title: String,
    val what: String,
    val consequence: String,
    val consequenceIcon: ScanIcon,
    val confirm: String?,
)
