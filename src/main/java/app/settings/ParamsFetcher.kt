/*
 * Suspending lookup of Params by project and app; implementations may throw ApiException.
 */
package app.settings

import app.api.errors.ApiException

interface ParamsFetcher {
    @Throws(ApiException::class)
    suspend fun fetchParams(projectId: String, appId: String): Params
}
