/*
 * Declares an enum whose only constant is DOCUMENT_NOT_SET.
 */
package app.di.documentupload

enum class DocumentSelection {
    DOCUMENT_NOT_SET
}
