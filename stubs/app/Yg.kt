// Stands for Koin's org.koin.core.parameter package under its R8 name Yg.
package Yg

typealias a_2 = org.koin.core.parameter.ParametersHolder
