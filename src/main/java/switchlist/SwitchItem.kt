package switchlist

/**
 * One row of a switch list: the value it stands for and whether its switch is on.
 */
data class SwitchItem<T>(val value: T, val isChecked: Boolean)
