package app.linking.injection

import mvp.BaseView
import com.quavedor.feature.linking.Linking
import ru.q_2

/**
 * View contract for linking: exposes a status stream and accepts a Linking to submit.
 */
interface LinkingScreen: BaseView {

    val status: q_2<String>
    fun submitLinking(linking: Linking)

}
