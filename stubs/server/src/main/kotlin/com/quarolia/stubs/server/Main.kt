// Runs the backend stand-in (StubServer) by hand: `java -cp ... com.quarolia.stubs.server.MainKt [email,other-email...] [mqtt-broker]`.
package com.quarolia.stubs.server

/**
 * Serves the first email's account, further emails as accounts numbered from 2, then blocks
 * forever.
 */
fun main(args: Array<String>) {
    val emails = args.getOrElse(0) { "user@example.com" }.split(",")
    val server = StubServer.start(
        account = Account(email = emails.first()),
        mqttBroker = args.getOrElse(1) { "" },
        others = emails.drop(1).mapIndexed { i, e -> Account(email = e, id = i + 2) },
    )
    println("stub server at ${server.baseUrl} (sign in: POST ${server.baseUrl}v1/users/oauth/login, then GET its redirect_uri[?email=...]); Ctrl-C stops it")
    Thread.currentThread().join()
}
