package app.extensions

import com.quavedor.common.view.SixDigitsCodeEditText
import ru.r_2

/**
 * Listener for code updates that forwards each code to the emitter.
 */
class CodeChangeListener(private val emitter: r_2<String>) :
    SixDigitsCodeEditText.TextChangeListener {

    /**
     * Every code change is forwarded, including partial codes.
     */
    override fun onCodeChanged(code: String) {
        emitter.b(code)
    }
}
