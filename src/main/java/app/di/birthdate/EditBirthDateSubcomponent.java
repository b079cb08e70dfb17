package app.di.birthdate;

import com.quavedor.feature.settings.editprofile.birthdate.EditBirthDateFragment;

import fu.b_2;

/**
 * Subcomponent whose Builder produces an injector for EditBirthDateFragment instances.
 */
public interface EditBirthDateSubcomponent extends b_2<EditBirthDateFragment> {
  interface Builder extends b_2.a_2<EditBirthDateFragment> {
  }
}
