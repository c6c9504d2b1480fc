// Stands for com.jakewharton.threetenabp under its R8 name i8.
package i8

typealias AndroidThreeTen = com.jakewharton.threetenabp.AndroidThreeTen
