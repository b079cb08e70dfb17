/*
 * Models analytics events as a sealed hierarchy in which every member reports an eventName.
 * StandardEvent and UserPropertyEvent take their name from constructor data. ParameterizedEvent
 * subtypes use fixed names and build a parameters map lazily on first read. Spending events turn
 * their BreakdownItem list into a flat string map through BreakdownMapper, and nest it under the
 * "breakdown" key beside a nested price map.
 */
package app.analytics

import com.quavedor.common.model.Money

sealed class AnalyticsEvent {
    abstract val eventName: String

    companion object {}

    data class StandardEvent(
        val name: String,
        val parameters: Map<String, String>,
    ) : AnalyticsEvent() {
        override val eventName: String get() = name
    }

    data class UserPropertyEvent(
        val propertyName: String,
        val propertyValue: String,
    ) : AnalyticsEvent() {
        /**
         * The event name is the property name itself, and propertyValue does not appear in
         * eventName.
         */
        override val eventName: String get() = propertyName
    }

    sealed class ParameterizedEvent : AnalyticsEvent() {
        /**
         * Values are typed Any so that nested maps, such as price and breakdown, can sit beside
         * plain strings.
         */
        abstract val parameters: Map<String, Any>

        sealed class UiEvent : ParameterizedEvent() {
            data class ClickEvent(
                val element: String,
            ) : UiEvent() {
                override val eventName: String get() = "click"
                /**
                 * The map is built once on first read and then cached. As a body property, it
                 * plays no part in the data class equals or hashCode.
                 */
                override val parameters: Map<String, String> by lazy {
                    mapOf("element" to element)
                }
            }

            data class ScreenViewEvent(
                val screenName: String,
            ) : UiEvent() {
                override val eventName: String get() = "screen_view"
                override val parameters: Map<String, String> by lazy {
                    mapOf("screen_name" to screenName)
                }
            }
        }

        sealed class AuthEvent : ParameterizedEvent() {
            data class LoginEvent(
                val method: String,
            ) : AuthEvent() {
                override val eventName: String get() = "signed_in"
                override val parameters: Map<String, Any> by lazy {
                    mapOf("method" to method)
                }
            }

            data class SignUpEvent(
                val method: String,
                val userId: String,
            ) : AuthEvent() {
                override val eventName: String get() = "registration_completed"
                override val parameters: Map<String, Any> by lazy {
                    mapOf("method" to method, "user_id" to userId)
                }
            }
        }

        sealed class SpendingEvent : ParameterizedEvent() {
            abstract val breakdownItems: List<BreakdownItem>
            /**
             * This must stay lazy because subclasses override breakdownItems with constructor
             * properties, which are still unset while this superclass initializes. An eager
             * initializer would read null.
             */
            val breakdownParameters: Map<String, String> by lazy {
                BreakdownMapper.breakdownParams(breakdownItems)
            }

            data class SpendingBegin(
                val description: String,
                val value: Money,
                override val breakdownItems: List<BreakdownItem>,
            ) : SpendingEvent() {
                /**
                 * The vararg form SpendingBegin(d, m, a, b) is equal to SpendingBegin(d, m,
                 * listOf(a, b)).
                 */
                constructor(description: String, value: Money, vararg items: BreakdownItem) :
                    this(description, value, items.toList())

                override val eventName: String get() = "spending_begin"
                override val parameters: Map<String, Any> by lazy {
                    // price holds value.amount and value.currency as a nested map rather than a
                    // formatted string.
                    mapOf(
                        "description" to description,
                        "price" to mapOf("amount" to value.amount, "currency" to value.currency),
                        "breakdown" to breakdownParameters,
                    )
                }
            }

            data class SpendingDone(
                val description: String,
                val value: Money,
                val transactionId: String,
                override val breakdownItems: List<BreakdownItem>,
            ) : SpendingEvent() {
                constructor(description: String, value: Money, transactionId: String, vararg items: BreakdownItem) :
                    this(description, value, transactionId, items.toList())

                override val eventName: String get() = "spending_done"
                override val parameters: Map<String, Any> by lazy {
                    // These are the same keys as SpendingBegin, plus transaction_id.
                    mapOf(
                        "description" to description,
                        "transaction_id" to transactionId,
                        "price" to mapOf("amount" to value.amount, "currency" to value.currency),
                        "breakdown" to breakdownParameters,
                    )
                }
            }
        }
    }

}
