/*
 * View contract that lets the upload presenter stop the hosting service.
 */
package app.provide.upload

import service.ServiceView

interface IdentificationUploadView: ServiceView {
    fun stopSelf()
}
