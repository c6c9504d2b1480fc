package selsanix.repository

/**
 * Thrown when an operation cannot be put back in the queue for a retry.
 */
class RetryOperationException : Exception("Operation could not be retried")
