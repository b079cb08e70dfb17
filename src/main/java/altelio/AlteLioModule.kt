/*
 * Public entry point of the parking photo feature: initialize takes the core and upload
 * components, and createRequestLauncher turns a stream of finished rental ids plus a fragment
 * manager into a lifecycle observer.
 */
package altelio

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleObserver
import app.di.CoreComponent
import app.upload.UploadComponent
import io.reactivex.Observable

interface AlteLioModule {

    /**
     * In AlteLioModuleImpl each call builds a new component and replaces the earlier one.
     */
    fun initialize(
        coreComponent: CoreComponent,
        awsComponent: UploadComponent
    )

    fun createRequestLauncher(
        finishedRentalIdObservable: Observable<String>,
        fragmentManager: FragmentManager
    ): LifecycleObserver

    companion object {
        /**
         * Always returns the one AlteLioModuleImpl object, so all callers share its state.
         */
        fun get(): AlteLioModule {
            return AlteLioModuleImpl
        }
    }
}
