// Stands for androidx.appcompat's AlertDialog under its R8 name b_2 (the notification click listeners dismiss it).
package androidx.appcompat.app

typealias b_2 = AlertDialog
