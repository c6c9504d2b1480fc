package callback

/** Listens to the share updates the access list's receiver takes in. */
interface ShareListenerCallback
