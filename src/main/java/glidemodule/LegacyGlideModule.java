/*
 * Deprecated contract with two hooks: registerComponents changes Glide's Registry and applyOptions
 * configures a GlideBuilder, and each receives a Context.
 */
package glidemodule;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

@Deprecated
public interface LegacyGlideModule {
    void registerComponents(Context context, Glide glide, Registry registry);

    void applyOptions(Context context, GlideBuilder builder);
}
