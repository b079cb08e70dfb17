package app.ui

/**
 * Marks a dialog fragment that shows an error (UiError.CustomDialog builds such a dialog).
 */
interface ErrorDialog
