// Stand-in for the Star printer device: a LAN printer on 127.0.0.1 that keeps every job it is sent.
package standin

import java.io.Closeable
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.LinkedBlockingQueue
import kotlin.concurrent.thread

/**
 * Listens where StarIO's port "TCP:127.0.0.1" with port settings "9100" (or "9101".."9109")
 * connects. On each connection it sends its Automatic Status Back, which StarIO reads as the
 * printer's status, then keeps all bytes until the app closes the port: that is one job (StarIO's
 * one-NUL status poll, then the app's commands).
 */
class StarPrinterStandIn(val port: Int = 9100) : Closeable {
    val portName = "TCP:127.0.0.1"
    val portSettings = port.toString()
    val jobs = LinkedBlockingQueue<ByteArray>()

    @Volatile
    var paperEmpty = false

    private val server = ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))

    init {
        thread(isDaemon = true) {
            while (true) {
                val socket = try { server.accept() } catch (e: Exception) { break }
                thread(isDaemon = true) {
                    socket.use {
                        it.getOutputStream().write(status())
                        jobs.put(it.getInputStream().readBytes())
                    }
                }
            }
        }
    }

    /** 9 status bytes: header (length 9), version, then offline (byte 2) and paper empty (byte 5) bits. */
    private fun status(): ByteArray {
        // Sets only paper empty and offline; a real Star printer also reports cover open.
        val bits = if (paperEmpty) 0x08.toByte() else 0
        return byteArrayOf(0x23, 0, bits, 0, 0, bits, 0, 0, 0)
    }

    override fun close() = server.close()
}
