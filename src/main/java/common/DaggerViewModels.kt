package common

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import com.quavedor.common.ViewModelFactoryProvider

/** The fragment's view model, made by the application's view-model factory (AppComponent's providers). */
inline fun <reified VM : ViewModel> Fragment.daggerViewModels(): Lazy<VM> =
    viewModels { (requireContext().applicationContext as ViewModelFactoryProvider).createViewModelFactory() }
