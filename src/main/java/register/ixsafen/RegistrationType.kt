/*
 * Enumerates two registration kinds, REGISTER and UPDATE.
 */
package register.ixsafen

enum class RegistrationType {
    REGISTER, UPDATE
}
