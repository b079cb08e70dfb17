/*
 * Wraps a log tag string so it cannot be passed as a Message.
 */
package logging

data class Tag(val tag: String)
