package stubs.backend

/** The tests' start of the backend stand-in: on port 8089, waiting up to a minute while another run still holds it. */
object TestBackend {

    fun start() {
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
}
