package app.provider

/**
 * What PresenterProvider builds the transition-error Presenter from; ModelProvider makes a new one for each.
 */
class Session
