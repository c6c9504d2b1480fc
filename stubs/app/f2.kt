// Stands for the R8 package f2, holding androidx.paging's PagingData (t0_2) and Compose's FontFamily.Resolver (L_2).
package f2

typealias t0_2<T> = androidx.paging.PagingData<T>
typealias L_2 = androidx.compose.ui.text.font.FontFamily.Resolver
