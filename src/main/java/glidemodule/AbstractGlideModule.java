/*
 * Base class whose registerComponents does nothing until a subclass overrides it to change Glide's
 * Registry.
 */
package glidemodule;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class AbstractGlideModule {
  public void registerComponents(Context context, Glide glide, Registry registry) {}
}
