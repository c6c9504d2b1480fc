// Stands for Retrofit's retrofit2.Response under its R8 short name.
package fh

typealias C_2<T> = retrofit2.Response<T>
