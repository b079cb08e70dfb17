/*
 * Collects the Gson type adapter factories the app registers. These are the shared app adapters, a
 * tree adapter bound to the document upload body, a policy filter that needs a Context, and the
 * GeoJSON factory passed through exclude with the Point type token.
 */
package app.di2

import android.content.Context
import com.quavedor.common.gson.exclude
import com.quavedor.data.common.gsontypeadapters.AppTypeAdapters
import com.quavedor.data.common.gsontypeadapters.PolicyFilterBasedOnStringPresenceAdapterFactory
import com.quavedor.register.core.data.DocumentUploadSerializer
import com.quavedor.register.core.data.model.RegistrationStepBody
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.bind.TreeTypeAdapter
import com.google.gson.reflect.TypeToken
import com.mapbox.geojson.Point
import com.mapbox.geojson.gson.GeoJsonAdapterFactory

object GsonTypeAdaptersProvider {
    /** The provider object, as the checked-in TypeAdapterFactoriesFactory reads it. */
    @JvmField val instance: GsonTypeAdaptersProvider = this

    fun createTypeAdapterFactories(context: Context): Set<TypeAdapterFactory> {
        // buildSet keeps insertion order and drops duplicate entries, so a factory equal to one
        // already added appears only once.
        return buildSet {
            addAll(AppTypeAdapters.typeAdapterFactories)
            // With raw type matching, this adapter also applies to parameterized forms of the same
            // class, but not to its subclasses.
            add(
                TreeTypeAdapter.newFactoryWithMatchRawType(
                    TypeToken.get(RegistrationStepBody.Data.DocumentUpload::class.java),
                    DocumentUploadSerializer()
                )
            )
            add(PolicyFilterBasedOnStringPresenceAdapterFactory(context))
            add(GeoJsonAdapterFactory.GeoJsonAdapterFactoryIml().exclude(TypeToken.get(Point::class.java)))
        }
    }
}
