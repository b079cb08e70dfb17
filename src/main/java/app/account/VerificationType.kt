/*
 * Lists the kinds of identity verification the account code can refer to.
 */
package app.account

enum class VerificationType {
    ID, DRIVER_LICENSE, SELFIE, IXSAFEN
}
