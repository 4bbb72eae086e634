package com.telrodor.mobile

import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Runs a stand-in of `stubs/` as its own process (`java stubs/<name>.java args`) and reads the
 * `key=value` lines it prints up to `ready` (at least `port`). [close] stops the process.
 */
class StubServer(name: String, vararg args: String) : AutoCloseable {
    private val process: Process
    val info: Map<String, String>

    init {
        val java = File(System.getProperty("java.home"), "bin/java").path
        val src = File(System.getProperty("basedir") ?: ".", "stubs/$name.java").path
        process = ProcessBuilder(listOf(java, src) + args).redirectError(ProcessBuilder.Redirect.INHERIT).start()
        val out = process.inputStream.bufferedReader()
        val seen = mutableMapOf<String, String>()
        while (true) {
            val line = out.readLine() ?: error("$name exited before it was ready")
            if (line == "ready") break
            line.split("=", limit = 2).takeIf { it.size == 2 }?.let { seen[it[0]] = it[1] }
        }
        info = seen
        Thread { out.useLines { it.forEach { } } }.apply { isDaemon = true }.start()
    }

    val port: Int get() = info.getValue("port").toInt()
    val url: String get() = "http://127.0.0.1:$port"

    override fun close() {
        process.destroy()
        process.waitFor(10, TimeUnit.SECONDS)
    }
}
