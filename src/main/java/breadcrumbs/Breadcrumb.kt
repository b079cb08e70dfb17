package breadcrumbs

import logging.Logger

/**
 * Leaves a step of a flow in the log, so a later error report shows how the user got there.
 */
fun Logger.breadcrumb(message: String) = log(message)
