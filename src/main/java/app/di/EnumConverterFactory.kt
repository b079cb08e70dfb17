/*
 * Plugs into Retrofit's string conversion of parameters; non-enum types get the base factory's
 * result.
 */
package app.di

import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type
import retrofit2.Converter
import retrofit2.Retrofit

// Turns enum parameters into their @SerializedName value, or toString() when there is none.
class EnumConverterFactory : Converter.Factory() {
  override fun stringConverter(
    type: Type,
    annotations: Array<out Annotation>,
    retrofit: Retrofit,
  ): Converter<*, String>? =
    if (type is Class<*> && type.isEnum) EnumToStringConverter
    else super.stringConverter(type, annotations, retrofit)

  private object EnumToStringConverter : Converter<Enum<*>, String> {
    override fun convert(value: Enum<*>) =
      try {
        // Reads the annotation from the constant's public field, so a constant annotated
        // @SerializedName("open") becomes "open"; a failed lookup falls back to toString().
        value.javaClass.getField(value.name).getAnnotation(SerializedName::class.java)?.value
      } catch (error: Exception) {
        null
      } ?: value.toString()
  }
}
