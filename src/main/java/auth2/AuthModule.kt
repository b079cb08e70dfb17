/*
 * Factory functions for the auth package: the main-thread poster, the Retrofit TokenApi, and the
 * private token_prefs preferences file.
 */
package auth2

import android.content.Context
import android.content.SharedPreferences
import retrofit2.Retrofit

object AuthModule {

    fun createMainThreadPoster(): MainThreadPoster = MainThreadHandler()


    fun createTokenApi(retrofit: Retrofit): TokenApi = retrofit.create(TokenApi::class.java)


    fun provideSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("token_prefs", Context.MODE_PRIVATE)

}
