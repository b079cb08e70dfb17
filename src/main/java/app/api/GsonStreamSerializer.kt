package app.api

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream

class GsonStreamSerializer<T>(
    override val defaultValue: T,
    private val typeToken: TypeToken<T>,
    private val gson: Gson,
) : Serializer<T> {

    /**
     * The writer is closed after writing, which also closes the given stream.
     */
    override suspend fun writeTo(item: T, stream: OutputStream) {
        stream.writer().use {
            gson.toJson(item, typeToken.type, it)
        }
    }

    /**
     * Only JSON syntax errors are wrapped as CorruptionException. Other Gson or IO failures
     * propagate unchanged. The stream is closed either way.
     */
    override suspend fun readFrom(stream: InputStream): T {
        return try {
            stream.reader().use {
                gson.fromJson(it, typeToken.type)
            }
        } catch (exception: JsonSyntaxException) {
            throw CorruptionException("Json syntax error:${exception.message}", exception)
        }
    }
}
