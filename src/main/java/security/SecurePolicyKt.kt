/*
 * Maps a policy to a flag; Inherit passes isWebSsl through unchanged.
 */
package security

internal fun SecurePolicy.applyPolicy(isWebSsl: Boolean): Boolean = when (this) {
  SecurePolicy.SecureOn -> true
  SecurePolicy.SecureOff -> false
  SecurePolicy.Inherit -> isWebSsl
}
