package altelio

import retrofit2.Retrofit

object AlteLioApiProvider {

    fun provideUploadApi(retrofit: Retrofit): AlteLioUploadApi {
        // Retrofit builds the implementation from the annotations on AlteLioUploadApi.
        return retrofit.create(AlteLioUploadApi::class.java)
    }
}
