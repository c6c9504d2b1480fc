package logger

/** The levels kept in the log file. */
enum class LogLevel { ERROR, INFO }
