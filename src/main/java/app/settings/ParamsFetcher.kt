package app.settings

import app.backend.ApiException

interface ParamsFetcher {
    @Throws(ApiException::class)
    suspend fun fetchParams(projectId: String, appId: String): Params
}
