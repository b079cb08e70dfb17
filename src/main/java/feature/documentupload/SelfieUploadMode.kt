/*
 * The two modes SelfiePresenterFactory maps to its two presenters.
 */
package feature.documentupload

enum class SelfieUploadMode {
    INITIAL_UPLOAD, UPDATE
}
