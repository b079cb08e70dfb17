// Stand-in for the Intercom Android SDK's user attributes (see Intercom.kt): only custom attributes.
package io.intercom.android.sdk

class UserAttributes private constructor(val customAttributes: Map<String, Any>) {

    class Builder {
        private val custom = LinkedHashMap<String, Any>()

        fun withCustomAttribute(key: String, attribute: Any): Builder = apply { custom[key] = attribute }

        fun build(): UserAttributes = UserAttributes(LinkedHashMap(custom))
    }
}
