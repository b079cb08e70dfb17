// Stand-in for the ID-capture SDK's capture result (com.ixsafen.android.sdk.capture.upload, not served).
package com.ixsafen.android.sdk.capture.upload

class Captures(val document: Document? = null, val face: Face? = null) {
    class Document(val front: DocumentSide? = null, val back: DocumentSide? = null)
    class DocumentSide(val id: String)
    class Face(val id: String)
}
