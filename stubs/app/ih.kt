package ih

import timber.log.Timber

// Timber (logging) under its short names: a_2.a is Timber's Forest.
object a_2 {
    object a {
        fun f(t: Throwable, message: String) = Timber.e(t, message)
        fun n(t: Throwable, message: String) = Timber.e(t, message)
        fun c(message: String) = Timber.i(message)
    }
}
