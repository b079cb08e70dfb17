// Stands in for the app's own backend: the legal documents (terms of service, privacy policy, membership agreement)
// that the app opens in the browser from the strings url__* (start.xml, under the same base as api_base_url).
// Each is a plain HTML page with the document's title.
package stubs.backend

object LegalPaths {

    val documents = mapOf("terms" to "Terms of service", "privacy" to "Privacy policy", "membership" to "Membership agreement")

    val table = pathTable {
        legal("{document}") { call ->
            val title = documents[call.path("document")] ?: throw ApiFailure(404, "not_found", "No such document: ${call.path("document")}")
            Reply(200, null, page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head>" +
                "<body><h1>$title</h1><p>This page stands in for the $title.</p></body></html>")
        }
    }
}
