/*
 * Gson model of an error response body. Its fields have no public setters and are filled in by
 * reflection during parsing, and equality compares both fields.
 */
package auth2

class InvalidTokenError {

    private var error: String? = null
    var details: String? = null
        private set

    fun isInvalidToken(): Boolean {
        // The match is exact and case-sensitive, and a body without an error field gives false.
        return error == "invalid_token"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InvalidTokenError) {
            return false
        }
        if (error != other.error) {
            return false
        }
        if (details != other.details) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return error!!.hashCode() * 31 + details!!.hashCode()
    }

    override fun toString(): String {
        return "InvalidTokenErrorModel(error=$error, details=$details)"
    }

}
