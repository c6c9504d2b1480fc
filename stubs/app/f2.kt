// Stands for the R8 package f2, holding androidx.paging's PagingData as t0_2.
package f2

typealias t0_2<T> = androidx.paging.PagingData<T>
