// Stand-in for the OneSignal SDK (not served here): the language the SDK picks message variants for.
package com.onesignal.core.internal.language

interface ILanguageContext {
    var language: String
}
