/*
 * Signals a failed or malformed transaction; as an IOException it propagates through OkHttp calls.
 */
package app.network

import java.io.IOException

class TransactionException(msg: String) : IOException(msg)
