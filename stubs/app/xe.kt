// Stands for an R8-renamed library type, xe.N_2, that only TextUtils2.hasNoValue names; no file shows which
// class it is, so this holds just the member that caller reads: d(), its value, or null when it has none.
package xe

interface N_2 {
    fun d(): Any?
}
