package app.state

/**
 * Sets up a chat client; a chat flavour's startup initializer builds one. This build has none.
 */
interface ClientInitializer
