/*
 * Close button choices for a Custom Tab: default X or a back arrow.
 */
package customtabs

enum class CloseIconType {

    X,
    BACK_ARROW

}
