/*
 * Closed set of singleton download states carrying no data, so when expressions over them can be
 * exhaustive.
 */
package payment.download

sealed class DownloadState {
    data object Ok : DownloadState()

    data object NotAvailable : DownloadState()

    data object Failed : DownloadState()

    data object Canceled : DownloadState()

    data object Downloaded : DownloadState()
}
