/*
 * Reads the whole body as text without consuming it: all bytes are buffered, then a clone is
 * decoded with the content-type charset or UTF-8.
 */
package app.extensions

import androidx.annotation.WorkerThread
import okhttp3.ResponseBody

@WorkerThread
internal fun ResponseBody.readBodyString(): String = source().apply {
    request(Long.MAX_VALUE)
}.buffer.clone().readString(
    contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
)
