/*
 * Declares the Dagger Android injector type for EditNameFragment, with a nested Factory that
 * creates it for a given fragment.
 */
package feature.editprofile.name;

import com.quavedor.feature.settings.editprofile.name.EditNameFragment;

import dagger.android.AndroidInjector;

public interface EditNameFragmentMembersInjector extends AndroidInjector<EditNameFragment> {

    interface Factory extends AndroidInjector.Factory<EditNameFragment> {
    }
}
