// Stand-in for the OneSignal SDK (not served here): the in-app message trigger calls the app makes.
package com.onesignal.inAppMessages

interface IInAppMessagesManager {
    fun addTrigger(key: String, value: String)
}
