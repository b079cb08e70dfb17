/*
 * Wraps a SocketFactory so that every socket made by any of the five createSocket overloads passes
 * through wrapSocket before it is returned. Subclasses supply only wrapSocket.
 */
package app.di

import java.net.InetAddress
import java.net.Socket
import javax.net.SocketFactory

abstract class DelegatingSocketFactory(private val delegate: SocketFactory) :
  SocketFactory() {
  // Applied to every socket created by the delegate.
  abstract fun wrapSocket(socket: Socket): Socket

  /**
   * The !! turns a null socket from the delegate into a NullPointerException before wrapSocket
   * sees it.
   */
  override fun createSocket() = wrapSocket(delegate.createSocket()!!)

  override fun createSocket(host: String, port: Int) = wrapSocket(delegate.createSocket(host, port)!!)

  override fun createSocket(host: String, port: Int, localAddress: InetAddress, localPort: Int) =
    wrapSocket(delegate.createSocket(host, port, localAddress, localPort)!!)

  override fun createSocket(host: InetAddress, port: Int) =
    wrapSocket(delegate.createSocket(host, port)!!)

  override fun createSocket(
    host: InetAddress,
    port: Int,
    localAddress: InetAddress,
    localPort: Int,
  ) =
    wrapSocket(delegate.createSocket(host, port, localAddress, localPort)!!)
}
