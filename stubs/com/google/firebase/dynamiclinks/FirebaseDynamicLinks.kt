// Stand-in for Firebase Dynamic Links (not served here): keeps the link parameters it is given and,
// with no server to shorten it, answers buildShortDynamicLink with the long link built locally from
// them (domain prefix plus ?link=...&apn=...&ibi=...&isi=...&efr=...); sends nothing.
package com.google.firebase.dynamiclinks

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {
    fun createDynamicLink(): DynamicLink.Builder = DynamicLink.Builder()

    companion object {
        private val shared by lazy { FirebaseDynamicLinks() }

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = shared
    }
}

interface ShortDynamicLink {
    val shortLink: Uri?
    val previewLink: Uri?
}

class DynamicLink private constructor(val uri: Uri) {

    class Builder internal constructor() {
        var link: Uri? = null
            private set
        var domainUriPrefix: String? = null
            private set
        var navigationInfoParameters: NavigationInfoParameters? = null
            private set
        var androidParameters: AndroidParameters? = null
            private set
        var iosParameters: IosParameters? = null
            private set

        fun setLink(link: Uri) = apply { this.link = link }
        fun setDomainUriPrefix(prefix: String) = apply { this.domainUriPrefix = prefix }
        fun setNavigationInfoParameters(params: NavigationInfoParameters) = apply { navigationInfoParameters = params }
        fun setAndroidParameters(params: AndroidParameters) = apply { androidParameters = params }
        fun setIosParameters(params: IosParameters) = apply { iosParameters = params }

        fun buildDynamicLink(): DynamicLink {
            val prefix = requireNotNull(domainUriPrefix) { "domain uri prefix is required" }
            val builder = Uri.parse(prefix).buildUpon()
            link?.let { builder.appendQueryParameter("link", it.toString()) }
            androidParameters?.packageName?.let { builder.appendQueryParameter("apn", it) }
            iosParameters?.let { ios ->
                builder.appendQueryParameter("ibi", ios.bundleId)
                ios.appStoreId?.let { builder.appendQueryParameter("isi", it) }
            }
            navigationInfoParameters?.let {
                builder.appendQueryParameter("efr", if (it.forcedRedirectEnabled) "1" else "0")
            }
            return DynamicLink(builder.build())
        }

        fun buildShortDynamicLink(): Task<ShortDynamicLink> = try {
            val long = buildDynamicLink().uri
            Tasks.forResult(object : ShortDynamicLink {
                override val shortLink: Uri = long
                // previewLink is always null here, while Firebase answers with a preview link
                // beside the short one.
                override val previewLink: Uri? = null
            })
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    class NavigationInfoParameters private constructor(val forcedRedirectEnabled: Boolean) {
        class Builder {
            private var forcedRedirectEnabled = false
            fun setForcedRedirectEnabled(enabled: Boolean) = apply { forcedRedirectEnabled = enabled }
            fun build() = NavigationInfoParameters(forcedRedirectEnabled)
        }
    }

    /** Without a package name the real link targets the calling app; the stand-in leaves apn out. */
    class AndroidParameters private constructor(val packageName: String?) {
        class Builder(private val packageName: String? = null) {
            fun build() = AndroidParameters(packageName)
        }
    }

    class IosParameters private constructor(val bundleId: String, val appStoreId: String?) {
        class Builder(private val bundleId: String) {
            private var appStoreId: String? = null
            fun setAppStoreId(id: String) = apply { appStoreId = id }
            fun build() = IosParameters(bundleId, appStoreId)
        }
    }
}
