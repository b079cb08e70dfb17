/*
 * Bottom sheet base that injects its own fields on attach and offers its injected dispatcher to
 * fragments nested inside it.
 */
package activity

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import dagger.android.support.AndroidSupportInjection

abstract class InjectedBottomSheet : BottomSheetDialogFragment(), HasAndroidInjector {

    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so fields are set before any later lifecycle step
        // uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector
}
