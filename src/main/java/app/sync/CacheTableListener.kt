package app.sync

// The kind selects which table name is reported to the emitter.
class CacheTableListener(private val kind: Int) : ((String) -> Unit) -> Unit {
    /**
     * Any kind other than 0 reports OrganizationUserEntity.
     */
    override fun invoke(emit: (String) -> Unit) {
        when (kind) {
            0 -> emit.invoke("CacheEntity")
            else -> emit.invoke("OrganizationUserEntity")
        }
    }

    companion object {
        @JvmField
        val cacheListener = CacheTableListener(0)

        @JvmField
        val organizationUserListener = CacheTableListener(1)
    }
}
