package app.settings2

/** Which setting asked for the master password before it changes. */
enum class MasterPasswordFlow {
    Biometrics,
    ScreenCapture
}
