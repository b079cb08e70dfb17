/*
 * Singleton implementation of AlteLioModule: initialize builds an AlteLioComponent from the two
 * given components and keeps it in a lateinit property, while createRequestLauncher wraps the
 * rental id stream and fragment manager in an AlteLioRequestLauncher.
 */
package altelio

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleObserver
import app.di.CoreComponent
import app.upload.UploadComponent
import com.quavedor.altelio.AlteLioRequestLauncher
import io.reactivex.Observable

object AlteLioModuleImpl : AlteLioModule {

    /**
     * Reading this before initialize throws UninitializedPropertyAccessException.
     */
    lateinit var alteLioComponent: AlteLioComponent

    override fun initialize(
        coreComponent: CoreComponent,
        awsComponent: UploadComponent
    ) {
        alteLioComponent = AlteLioComponent.create()
            .build(
                coreComponent,
                awsComponent
            )
    }

    override fun createRequestLauncher(
        finishedRentalIdObservable: Observable<String>,
        fragmentManager: FragmentManager
    ): LifecycleObserver {
        // Each call builds a new launcher and does not touch alteLioComponent.
        return AlteLioRequestLauncher(
            finishedRentalIdObservable,
            fragmentManager
        )
    }
}
