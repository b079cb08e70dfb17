/*
 * Whether secure mode is forced on, forced off, or follows the page.
 */
package security

internal enum class SecurePolicy {
  Inherit,
  SecureOn,
  SecureOff,
}
