// Stand-in for the OneSignal SDK (not served here): the user manager calls the app makes.
package com.onesignal.user

interface IUserManager {
    fun addTag(key: String, value: String)
    fun addEmail(email: String)
    fun addSms(sms: String)
    fun setLanguage(value: String)
}
