// Stand-in for the OneSignal SDK (not served here): the session outcome calls the app makes.
package com.onesignal.session

interface ISessionManager {
    fun addOutcome(name: String)
    fun addOutcomeWithValue(name: String, value: Float)
}
