/*
 * Keeps the generic helper-list type at runtime for Gson's adapter lookup.
 */
package com.quavedor.data.profile.model

import com.google.gson.reflect.TypeToken

internal class LegalDocumentListToken : TypeToken<List<LegalDocumentTypeAdapterFactory.LegalDocumentHelper>>()
