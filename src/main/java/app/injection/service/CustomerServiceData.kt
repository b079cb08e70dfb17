/*
 * A sealed hierarchy, so a when over it must handle all four cases. Support carries no number at
 * all.
 */
package app.injection.service

import com.quavedor.feature.customerservice.ServicePhoneNumber

/**
 * The customer-service numbers the user can call: one number is dialled at once, several open a
 * chooser, none hides the call entry.
 */
sealed class CustomerServiceData {
    /**
     * A plain string, unlike the typed ServicePhoneNumber entries in Multiple.
     */
    data class Single(val phoneNumber: String) : CustomerServiceData()

    data class Multiple(val phoneNumbers: List<ServicePhoneNumber>) : CustomerServiceData()

    /**
     * A data object: a single instance with a readable toString.
     */
    data object Empty : CustomerServiceData()

    /** Customer service reached through the support launcher (a chat) rather than a number. */
    data object Support : CustomerServiceData()
}
