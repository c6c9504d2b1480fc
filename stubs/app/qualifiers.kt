// Stands for Koin's org.koin.core.qualifier package under the short name qualifiers.
package qualifiers

typealias Qualifier = org.koin.core.qualifier.Qualifier
