/*
 * State of one switch row. position is the adapter index where its toggles are stored.
 */
package app.switchlist

data class SwitchableString(val position: Int, val string: String, val isChecked: Boolean)
