/*
 * Holds only a static helper that asks GsonTypeAdaptersProvider.instance for Gson type adapter
 * factories for a Context. An empty set passes; only null throws.
 */
package app.di2;

import android.content.Context;

import com.google.gson.TypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public abstract class TypeAdapterFactoriesFactory implements Factory<Set<TypeAdapterFactory>>
{
    
    public static Set<TypeAdapterFactory> provideTypeAdapterFactories(final Context context) {
        return Preconditions.checkNotNull(GsonTypeAdaptersProvider.instance.createTypeAdapterFactories(context));
    }
}
