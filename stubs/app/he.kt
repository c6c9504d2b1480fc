// Stands for Kotlin's function types under the R8 package name he (p_2 = Function2, as in a Koin Definition).
package he

typealias p_2<P1, P2, R> = (P1, P2) -> R
