/*
 * Marks an invalid-data API failure and keeps the original exception as its cause.
 */
package app.provide.core

class ProblemReportException(cause: Throwable) : Throwable(cause)
