/*
 * Declares an Android injector for EditBirthDateFragment, with a nested Builder serving as its
 * AndroidInjector.Factory.
 */
package app.di.birthdate;

import com.quavedor.feature.settings.editprofile.birthdate.EditBirthDateFragment;

import dagger.android.AndroidInjector;

public interface EditBirthDateSubcomponent extends AndroidInjector<EditBirthDateFragment> {
  interface Builder extends AndroidInjector.Factory<EditBirthDateFragment> {
  }
}
