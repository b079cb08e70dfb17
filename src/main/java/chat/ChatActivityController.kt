package chat

import android.app.Activity

/**
 * Opens the customer-service chat. Only flavours with chat supply one; screens without it hide
 * their chat button.
 */
interface ChatActivityController {
    fun startChatActivity(activity: Activity, chatMode: ChatMode)
}
