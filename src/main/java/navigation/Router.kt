package navigation

/** Where the locker search sends the user; the search view model holds one (set before use). */
interface Router
