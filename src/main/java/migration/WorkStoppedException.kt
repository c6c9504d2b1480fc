package migration

/** Thrown by a worker that finds itself stopped, to end its work early. */
class WorkStoppedException : Exception("Work stopped!")
