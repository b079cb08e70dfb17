package app.ui

/**
 * Marks a dialog fragment that shows an error, so that DismissTarget.DialogDismiss may dismiss it.
 */
interface ErrorDialog
