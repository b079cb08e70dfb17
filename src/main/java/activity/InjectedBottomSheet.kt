package activity

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import injection.DispatchingInjector
import injection.HasAndroidInjector
import javax.inject.Inject
import supportinjection.AndroidSupportInjection

/**
 * Bottom sheet dialog that injects itself on attach and serves as an injector for the objects it
 * hosts.
 */
abstract class InjectedBottomSheet : BottomSheetDialogFragment(), HasAndroidInjector {

    @Inject lateinit var androidInjector: DispatchingInjector<Any>

    /**
     * Injection runs before super.onAttach so the injected fields are already set when the base
     * class handles attachment.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun androidInjector(): DispatchingInjector<Any> = androidInjector
}
