/*
 * Converts packed Long positions between local and global coordinate spaces.
 */
package app.pointer

interface PositionConverter {
    fun toLocalPosition(position: Long): Long
    fun toGlobalPosition(position: Long): Long
}
