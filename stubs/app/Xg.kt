// Stands for Koin's org.koin.core.module package under its R8 name Xg.
package Xg

typealias a_2 = org.koin.core.module.Module
