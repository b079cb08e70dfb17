package app.extensions

import com.quavedor.common.view.SixDigitsCodeEditText
import io.reactivex.ObservableEmitter

/**
 * Listener for code updates that forwards each code to the emitter.
 */
class CodeChangeListener(private val emitter: ObservableEmitter<String>) :
    SixDigitsCodeEditText.TextChangeListener {

    /**
     * Every code change is forwarded, including partial codes.
     */
    override fun onCodeChanged(code: String) {
        emitter.onNext(code)
    }
}
