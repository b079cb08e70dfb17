package feature.editprofile.name;

import com.quavedor.feature.settings.editprofile.name.EditNameFragment;

import fu.b_2;

/**
 * Injector contract for the name editing fragment, with a nested factory type.
 */
public interface EditNameFragmentMembersInjector extends b_2<EditNameFragment> {

    interface Factory extends b_2.a_2<EditNameFragment> {
    }
}
