package app.rental.errordismissal

/** The dismissal view has shown the error it was given, so the state drops it. */
object DismissedResult
