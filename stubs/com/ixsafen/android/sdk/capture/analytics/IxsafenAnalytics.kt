// Stand-in for the ID-capture SDK's analytics callbacks (com.ixsafen.android.sdk.capture.analytics, not served).
package com.ixsafen.android.sdk.capture.analytics

enum class IxsafenAnalyticsEventType { FLOW, SCREEN, ACTION, ERROR }

enum class IxsafenAnalyticsPropertyKey { SCREEN_NAME, SCREEN_MODE, DOCUMENT_TYPE, COUNTRY_CODE }

class IxsafenAnalyticsEvent(
    val type: IxsafenAnalyticsEventType,
    val properties: Map<IxsafenAnalyticsPropertyKey, String?>,
)

interface IxsafenAnalyticsEventListener {
    fun onEvent(event: IxsafenAnalyticsEvent)
}
