// Stands for androidx.lifecycle.viewmodel (CreationExtras) under its R8 name W1.
package W1

typealias a_2 = androidx.lifecycle.viewmodel.CreationExtras
