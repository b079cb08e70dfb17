package service

/**
 * What a service shows to its controller (the service itself implements the screen-less view).
 */
interface ServiceView
