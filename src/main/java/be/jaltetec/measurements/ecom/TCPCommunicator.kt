/*
 * Exchanges lines of text with a TCP peer through one reusable socket. connect opens it on the IO
 * dispatcher with a 5-second timeout and wraps its streams in an auto-flushing writer and a line
 * reader. write and read go through those streams and do nothing or return null until connect has
 * succeeded. disconnect closes the socket, swaps in a fresh one and clears both streams. get opens
 * a separate socket and returns its streams without storing it.
 */
package be.jaltetec.measurements.ecom

import java.io.BufferedReader
import java.io.EOFException
import java.io.InputStreamReader
import java.io.PrintWriter
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TCPCommunicator(
    private val address: String = "192.168.55.1",
    private val port: Int = 4000
) : ECOMCommunicator() {
    private var reader: BufferedReader? = null
    private var writer: PrintWriter? = null
    private var client: Socket = Socket()

    override fun disconnect() {
        client.close()
        client = Socket()
        writer = null
        reader = null
        println(tag + " - TCPCommunicator.disconnect()")
    }

    override suspend fun write(message: String) {
        // Before a successful connect the writer is null, so the message is silently dropped.
        write(writer ?: return, message)
    }

    private fun write(writer: PrintWriter, message: String) {
        val msg = genQuestion(message)
        println(tag + " - Client sending generated [" + msg + "]")
        writer.println(msg)
    }

    override suspend fun read(): String? {
        if (reader != null) {
            // EOF from the private read means the peer closed the stream, so callers get null.
            return try { read(reader ?: return null) } catch (e: EOFException) { null }
        }
        return null
    }

    private fun read(reader: BufferedReader?): String {
        val message = reader?.readLine()
        if (message != null) {
            val b: ByteArray = message.toByteArray(Charsets.UTF_8)
            // Logs each UTF-8 byte as two hex digits, so "A1" shows as "41 31".
            val s: String = b.joinToString(" ") { String.format("%02X", it) }
            println(tag + " - Client bytes: [" + s + "]")
        }
        println(tag + " - Client receiving [" + message + "]")
        if (message == null) throw EOFException()
        // readLine strips the line terminator, so a carriage return is added back, turning "OK"
        // into "OK\r".
        return "$message\r"
    }

    suspend fun get(): Pair<PrintWriter, BufferedReader> = withContext(Dispatchers.IO) {
        with(Socket()) {
            connect(InetSocketAddress(address, port), 5_000)
            println(tag + " - Connecting to " + address + ":" + port)
            val socketWriter = PrintWriter(getOutputStream(), true)
            val socketReader = BufferedReader(InputStreamReader(getInputStream()))
            Pair(socketWriter, socketReader)
        }
    }

    override fun isConnected(): Boolean {
        // A socket stays reported as connected even after it is closed, so only disconnect, by
        // swapping in a new socket, makes this false.
        return client.isConnected
    }

    override suspend fun connect() {
        withContext(Dispatchers.IO) {
            try {
                client.connect(InetSocketAddress(address, port), 5_000)
                writer = client.getOutputStream().let { PrintWriter(it, true) }
                reader = client.getInputStream().let { BufferedReader(InputStreamReader(it)) }
            } catch (e: Exception) {
                println(tag + " - TCPCommunicator.connect() - " + e.stackTraceToString() )
                // Resetting to a fresh socket lets a later connect retry, since a socket that
                // failed to connect cannot be reused.
                disconnect();
            }
        }
    }
}
