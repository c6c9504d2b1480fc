package keyboard

/** Whether the soft keyboard covers the view (KeyboardVisibilityListener's verdict). */
enum class KeyboardState { Opened, Closed }
