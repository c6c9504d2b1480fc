package defaults

/**
 * Tells which build variant the app runs as; Defaults is the app's provider.
 */
interface BuildVariantProvider
