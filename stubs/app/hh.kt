// Stands for Retrofit's HTTP annotations (retrofit2.http) under their R8 short names.
package hh

typealias f_2 = retrofit2.http.GET
typealias p_2 = retrofit2.http.PUT
typealias b_2 = retrofit2.http.DELETE
typealias s_2 = retrofit2.http.Path
typealias a_2 = retrofit2.http.Body
