// Stands for androidx.localbroadcastmanager's LocalBroadcastManager under its R8 name Z1.
package Z1

typealias a_2 = androidx.localbroadcastmanager.content.LocalBroadcastManager
