/*
 * Implemented by objects whose state can be reset through clear().
 */
package app.di

interface Clearable {
  fun clear()
}
