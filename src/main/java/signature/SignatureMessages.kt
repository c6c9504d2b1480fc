package signature

/**
 * The messages that item signatures are made over.
 */
object SignatureMessages {
    /**
     * The message for an item operation: the item id, the title and the content, in that order.
     */
    fun build(itemId: String, title: String, content: String?): String = listOf(itemId, title, content.orEmpty()).joinToString(":")

    /**
     * The message a pending (e-mail) share is signed over: the item id and the receiver's e-mail.
     */
    fun emailSignatureMessage(email: String, itemId: String): String = listOf(itemId, email).joinToString(":")
}
