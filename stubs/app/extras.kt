// Stands for androidx.lifecycle.viewmodel (CreationExtras) under the short name extras.
package extras

typealias CreationExtras = androidx.lifecycle.viewmodel.CreationExtras
