/*
 * Creates Retrofit service proxies for configuration, invoice and document-upload endpoints from a
 * caller-supplied Retrofit instance; it holds no state, and each call returns a new proxy.
 */
package app.di.network

import app.configuration.ConfigurationApi
import registration2.DocumentUploadApi
import retrofit2.Retrofit
import app.invoices.InvoiceApi

class RentalServiceFactory {
    fun provideConfigurationApi(retrofit: Retrofit): ConfigurationApi {
        return retrofit.create(ConfigurationApi::class.java)
    }

    fun provideInvoiceApi(retrofit: Retrofit): InvoiceApi {
        return retrofit.create(InvoiceApi::class.java)
    }

    fun provideDocumentUploadApi(retrofit: Retrofit): DocumentUploadApi {
        return retrofit.create(DocumentUploadApi::class.java)
    }
}
