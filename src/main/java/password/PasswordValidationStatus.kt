/*
 * Two password states; Gson maps IS_INVALID to the name is_invalid.
 */
package password

import com.google.gson.annotations.SerializedName

enum class PasswordValidationStatus {
    IS_EMPTY,
    @SerializedName("is_invalid") IS_INVALID
}
