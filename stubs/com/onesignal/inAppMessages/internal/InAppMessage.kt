// Stand-in for the OneSignal SDK (not served here): an in-app message as the app reads it, its
// variants keyed by platform ("android", "app", "all"), each a map of language to variant id.
package com.onesignal.inAppMessages.internal

class InAppMessage(val messageId: String, val variants: Map<String, Map<String, String>>)
