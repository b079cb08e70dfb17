/*
 * Implemented by the application object to expose its CoreComponent.
 */
package app.di

internal interface CoreComponentProvider {
  val coreComponent: CoreComponent
}
