package base.viewmodel

/**
 * Marker for the intents a screen sends to a BaseViewModel2.
 */
interface Event2
