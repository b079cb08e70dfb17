package app.extensions

import com.quavedor.common.view.SixDigitsCodeEditText
import ru.q_2
import ru.r_2

/**
 * @return [q_2] which emits when digits code is changed.
 * On subscribe initialize listener and subscribe to events.
 * when unsubscribe removes listener.
 */
internal fun SixDigitsCodeEditText.rxTextChanges(): q_2<String> {
    // Each subscriber gets its own listener, so several subscriptions do not share state.
    return q_2.C<String> { emitter ->
        subscribeTextChanges(this@rxTextChanges, emitter)
    }
}

/**
 * The removal hook is registered before the listener is added, so a disposal never leaves a
 * listener attached.
 */
private fun subscribeTextChanges(text: SixDigitsCodeEditText, emitter: r_2<String>) {
    // init listener
    val listener = CodeChangeListener(emitter)

    // remove listener when unsubscribed
    emitter.c { text.removeTextListener(listener) }

    // start listening events
    text.addTextChangeListener(listener)
}

private fun SixDigitsCodeEditText.removeTextListener(listener: CodeChangeListener) {
    removeTextChangeListener(listener)
}
