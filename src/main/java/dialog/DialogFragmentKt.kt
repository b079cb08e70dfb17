/*
 * Extension helpers that commit a dialog fragment under a tag only while neither fragment nor
 * manager has saved state, either skipping when the tag is taken or swapping out its holder.
 */
package dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

fun DialogFragment.showIfNotShown(
    fragmentManager: FragmentManager,
    tag: String
) {
    if (!this.isStateSaved && !fragmentManager.isStateSaved && fragmentManager.findFragmentByTag(tag) == null) {
        show(fragmentManager, tag)
    }
}

fun DialogFragment.replace(
    fragmentManager: FragmentManager,
    tag: String
) {
    if (isStateSaved || fragmentManager.isStateSaved) {
        return
    }

    val current = fragmentManager.findFragmentByTag(tag)
    val transaction = fragmentManager.beginTransaction()
    // Removal and addition share one transaction, leaving one fragment under the tag.
    current?.let { transaction.remove(it) }
    transaction.add(this, tag).commit()
}
