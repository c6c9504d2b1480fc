package ui.subscriptions

/** The plans tab shown: monthly or annual. */
enum class SubscriptionPeriod { MONTHLY, ANNUAL }
