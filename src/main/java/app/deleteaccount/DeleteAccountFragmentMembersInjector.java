/*
 * Declares the AndroidInjector for DeleteAccountFragment, with a nested factory type that creates
 * one for a given fragment.
 */
package app.deleteaccount;

import com.quavedor.feature.settings.deleteaccount.DeleteAccountFragment;

import dagger.android.AndroidInjector;

public interface DeleteAccountFragmentMembersInjector extends AndroidInjector<DeleteAccountFragment> {
  interface Factory extends AndroidInjector.Factory<DeleteAccountFragment> {
  }
}
