/*
 * Declares the core dependency graph: Factory.create takes the application, API and analytics
 * setup, event wiring and a configuration stream, and the resulting component exposes the shared
 * context, clock, JSON, session, sign-out, event tracking and two Retrofit instances.
 * createFactory hands out DaggerAppComponent's builder as that Factory.
 */
package app.di

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import app.analytics.AnalyticsSink
import app.extensions.Checkable
import app.wiring.EventConfig
import app.wiring.EventSink
import app.wiring.EventTracker
import auth2.SignOutManager
import auth2.TokenRepository
import auth2.UserSessionState
import com.google.gson.Gson
import com.google.gson.TypeAdapterFactory
import retrofit2.Retrofit
import io.reactivex.Observable
import org.threeten.bp.Clock

interface CoreComponent {
  interface Factory {
    /**
     * typeAdapterFactories is a Lazy and clearables is a function, so the set is built on first
     * read and the list each time it is called.
     */
    fun create(
      application: Application,
      apiConfig: ApiConfig,
      analyticsSetup: AnalyticsSetup,
      typeAdapterFactories: Lazy<Set<TypeAdapterFactory>>,
      dependencies: MessagePairCallback,
      eventConfig: EventConfig,
      eventSink: EventSink,
      clearables: () -> List<Clearable>,
      configurationStream: Observable<Configuration>,
    ): CoreComponent
  }

  val context: Context
  val clock: Clock
  val dataStore: SignOutHandler
  val gson: Gson

  val apiConfig: ApiConfig
  val configurationStream: Observable<Configuration>
  val analytics: AnalyticsSink

  val repository: Checkable
  val sessionManager: UserSessionState
  val signOutManager: SignOutManager
  val configProvider: TokenRepository

  val eventTracker: EventTracker

  val retrofit: Retrofit
  val secondaryRetrofit: Retrofit

  companion object {
    /**
     * DaggerAppComponent.builder() must return a type implementing Factory for this to compile.
     */
    internal fun createFactory(): Factory =
      app.di.DaggerAppComponent.builder()
  }
}
