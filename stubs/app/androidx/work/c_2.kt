// Stands for androidx.work.Data (a work request's input) and its Builder under the R8 name c_2.
package androidx.work

typealias c_2 = Data

/** Data.Builder(). */
fun Data.Companion.a_2(): Data.Builder = Data.Builder()

/** Builder.build(). */
fun Data.Builder.a(): Data = build()

/** Builder.putBoolean(key, value). */
fun Data.Builder.c(key: String, value: Boolean): Data.Builder = putBoolean(key, value)

/** Builder.putString(key, value). */
fun Data.Builder.d(key: String, value: String?): Data.Builder = putString(key, value)

/** Builder's value map, as far as values are put into it (`a.put(key, value)`). */
val Data.Builder.a: DataValues get() = DataValues(this)

/** Puts each value into the builder as it is (Builder.put). */
class DataValues(private val builder: Data.Builder) {
    fun put(key: String, value: Any?) {
        builder.put(key, value)
    }
}
