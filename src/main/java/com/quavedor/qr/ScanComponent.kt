/*
 * Dagger component that builds on CoreComponent to inject ScanQrCodeActivity. create gets the core
 * component through the given context and passes it to the generated factory.
 */
package com.quavedor.qr

import android.content.Context
import app.di.CoreComponent
import app.di.coreComponent
import dagger.Component

@Component(dependencies = [CoreComponent::class])
@ComponentScope
interface ScanComponent {

    fun inject(activity: ScanQrCodeActivity)

    @Component.Factory
    interface ScanComponentFactory {
        fun build(coreComponent: CoreComponent): ScanComponent
    }

    companion object {

        private fun getFactory(): ScanComponentFactory = DaggerScanComponent.factory()

        fun create(context: Context): ScanComponent = with(context) {
            getFactory().build(coreComponent)
        }
    }
}
