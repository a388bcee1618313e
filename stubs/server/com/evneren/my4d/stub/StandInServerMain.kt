// Part of the stand-in of the betting server (stubs/): starts it for the start command and blocks.
package com.evneren.my4d.stub

/** Starts the stand-in on the port given as the first argument or by -Dstandin.port (0, the default, is any free port). */
fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toIntOrNull() ?: System.getProperty("standin.port")?.toIntOrNull() ?: 0
    val server = StandInServer(port).start()
    println("[stand-in server] listening on ${server.baseUrl}")
    Thread.currentThread().join()
}
