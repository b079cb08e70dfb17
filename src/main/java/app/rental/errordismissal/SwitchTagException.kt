/*
 * Throwable type without a message, declared alongside the switch-tag mapping code.
 */
package app.rental.errordismissal

class SwitchTagException : Throwable()
