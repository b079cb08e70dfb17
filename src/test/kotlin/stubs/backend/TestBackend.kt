package stubs.backend

/** The tests' start of the backend stand-in: on port 8089, waiting up to a minute while another run still holds it. */
object TestBackend {

    fun start() {
        forgetSnackbars()
        val until = System.currentTimeMillis() + 60_000
        while (true) {
            try {
                BackendStandIn.start(8089)
                return
            } catch (e: java.net.BindException) {
                if (System.currentTimeMillis() > until) throw e
                Thread.sleep(200)
            }
        }
    }

    /**
     * Material's SnackbarManager is one per process. Robolectric keeps it from test to test but empties the main looper, so
     * a snackbar that an earlier test left showing (its timeout gone with the looper) could keep a later test's in line.
     */
    private fun forgetSnackbars() {
        val manager = Class.forName("com.google.android.material.snackbar.SnackbarManager")
        val instance = manager.getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)
        for (name in listOf("currentSnackbar", "nextSnackbar")) manager.getDeclaredField(name).apply { isAccessible = true }.set(instance, null)
    }
}
