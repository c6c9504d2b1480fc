package notifications3

/** An action a user takes on a notification in the list (accept, decline, remove ...). */
interface NotificationAction
