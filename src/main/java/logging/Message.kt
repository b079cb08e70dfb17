/*
 * Wraps a log message string in its own type, distinct from Tag.
 */
package logging

data class Message(val message: String)
