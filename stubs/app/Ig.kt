// Stands for Koin's org.koin.core.qualifier package under its R8 name Ig.
package Ig

typealias a_2 = org.koin.core.qualifier.Qualifier
