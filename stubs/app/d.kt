// Stands for androidx.lifecycle's HasDefaultViewModelProviderFactory under its R8 name d.i_2.
package d

typealias i_2 = androidx.lifecycle.HasDefaultViewModelProviderFactory
