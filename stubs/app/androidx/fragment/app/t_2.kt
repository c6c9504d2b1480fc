// Stands for androidx.fragment.app.FragmentActivity under its R8 name t_2.
package androidx.fragment.app

typealias t_2 = FragmentActivity
