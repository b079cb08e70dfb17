package app.prompt

interface PromptService {
    /**
     * @param forceShow shows the prompt even when it would otherwise be suppressed
     * @param promptId identifies the callbacks registered using @see [registerAsCallback]
     * @param title the title of the prompt
     * @param dismissSwipeTarget the class to launch when the prompt is rejected by the user
     */
    fun startPrompt(forceShow: Boolean = false, promptId: String, title: String?, dismissSwipeTarget: Class<out Any>?)

    /**
     * The promptId here must equal the one later passed to startPrompt for the callback to be
     * found.
     */
    fun registerAsCallback(promptId: String, callback: PromptCallback)

    interface PromptCallback {
        fun onAccept()
        // isPermanent tells the callback whether the rejection is final.
        fun onReject(isPermanent: Boolean)
    }
}
