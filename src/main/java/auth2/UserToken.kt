/*
 * Gson model of a token response. The JSON expires_in value goes through ExpiresAtTypeAdapter to
 * become an Instant.
 */
package auth2

import com.quavedor.session.ExpiresAtTypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import org.threeten.bp.Instant

data class UserToken(
    val refreshToken: String,
    @SerializedName("expires_in")
    @JsonAdapter(ExpiresAtTypeAdapter::class)
    val expiresAt: Instant?,
    val accessToken: String,
    val ownerId: String
) {
    /**
     * A token with no expiry counts as valid. Otherwise it is valid only while the current time is
     * strictly before expiresAt.
     */
    val isValid get() = expiresAt?.isAfter(Instant.now()) ?: true
}
