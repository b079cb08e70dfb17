package app.extensions

import com.quavedor.common.view.SixDigitsCodeEditText
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

/**
 * @return [Observable] which emits when digits code is changed.
 * On subscribe initialize listener and subscribe to events.
 * when unsubscribe removes listener.
 */
internal fun SixDigitsCodeEditText.rxTextChanges(): Observable<String> {
    // Each subscriber gets its own listener, so several subscriptions do not share state.
    return Observable.create<String> { emitter ->
        subscribeTextChanges(this@rxTextChanges, emitter)
    }
}

/**
 * The removal hook is registered before the listener is added, so a disposal never leaves a
 * listener attached.
 */
private fun subscribeTextChanges(text: SixDigitsCodeEditText, emitter: ObservableEmitter<String>) {
    // init listener
    val listener = CodeChangeListener(emitter)

    // remove listener when unsubscribed
    emitter.setCancellable { text.removeTextListener(listener) }

    // start listening events
    text.addTextChangeListener(listener)
}

private fun SixDigitsCodeEditText.removeTextListener(listener: CodeChangeListener) {
    removeTextChangeListener(listener)
}
