package app.feedback

/** Held by MainActivity; the code calls nothing on it. */
class ActivityHelper
