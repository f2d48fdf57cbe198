package com.ralrazo.link

/** The example: a caller that hands in one Wi-Fi handler for "W1" and parses each argument. */
object WifiHandler : LinkHandler {
    override val tags = setOf("W1")

    override fun parse(tag: String, payload: String): ScannedPayload? {
        // The network is everything after the first dot: "W1.Home" gives "Home".
        val network = payload.substringAfter('.')
        // An empty name, as in "W1.", refuses the link.
        if (network.isEmpty()) return null
        return object : ScannedPayload {
            override val outcome = ScanOutcome(ScanIcon.WIFI, "Join network", network, "Connects to Wi-Fi", ScanIcon.WIFI, "Join")
        }
    }
}

fun main(args: Array<String>) {
    CalenditeLink.register(WifiHandler)
    println(CalenditeLink.urlFor("W1", "Home"))
    for (arg in args) println("$arg -> " + (CalenditeLink.parse(arg)?.outcome ?: "no handler took it"))
}
