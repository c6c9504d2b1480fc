// Stands for androidx.recyclerview.widget.DiffUtil under its R8 name l_2.
package androidx.recyclerview.widget

object l_2 {
    /** DiffUtil.ItemCallback; `a` is areContentsTheSame, `b` areItemsTheSame. */
    abstract class e_2<T : Any> : DiffUtil.ItemCallback<T>() {
        abstract fun a(oldItem: T, newItem: T): Boolean
        abstract fun b(oldItem: T, newItem: T): Boolean
        override fun areContentsTheSame(oldItem: T, newItem: T) = a(oldItem, newItem)
        override fun areItemsTheSame(oldItem: T, newItem: T) = b(oldItem, newItem)
    }
}
