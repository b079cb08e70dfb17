/*
 * View contract that exposes a stream of status text and accepts submitted linking requests.
 */
package app.linking.injection

import mvp.BaseView
import com.quavedor.feature.linking.Linking
import io.reactivex.Observable

interface LinkingScreen: BaseView {

    val status: Observable<String>
    fun submitLinking(linking: Linking)

}
