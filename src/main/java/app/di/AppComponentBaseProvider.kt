/*
 * Implemented by the application object so that Context.appComponent can reach its AppComponent.
 */
package app.di

internal interface AppComponentBaseProvider {
  val component: AppComponent
}
