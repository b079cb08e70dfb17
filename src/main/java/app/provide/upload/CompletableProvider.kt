package app.provide.upload

import ru.b_2

interface CompletableProvider {
    /**
     * Exposes work as a single completion signal with no result value.
     */
    fun asCompletable(): b_2
}
