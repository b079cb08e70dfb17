/*
 * Holds only a static helper that asks AppModule.instance for the main activity Intent and throws
 * NullPointerException if that Intent is null.
 */
package app.di2;

import android.content.Context;
import android.content.Intent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class IntentFactory implements Factory<Intent>
{
    
    public static Intent provideIntent(final Context context) {
        return Preconditions.checkNotNull(AppModule.instance.provideMainActivityIntent(context));
    }
}
