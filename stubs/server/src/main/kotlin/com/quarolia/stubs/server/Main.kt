// Runs the backend stand-in (StubServer) by hand: `java -cp ... com.quarolia.stubs.server.MainKt [email] [mqtt-broker]`.
package com.quarolia.stubs.server

fun main(args: Array<String>) {
    val server = StubServer.start(
        account = Account(email = args.getOrElse(0) { "user@example.com" }),
        mqttBroker = args.getOrElse(1) { "" },
    )
    println("stub server at ${server.baseUrl} (sign in: POST ${server.baseUrl}v1/users/oauth/login); Ctrl-C stops it")
    Thread.currentThread().join()
}
