package app.update

/**
 * The kind of in-app updater a build registers (the name is scrambled; it is reused elsewhere for
 * unrelated types). This build registers none, so InAppUpdateHelper only ever sees null.
 */
interface DocumentUploadServiceStateInteractor
