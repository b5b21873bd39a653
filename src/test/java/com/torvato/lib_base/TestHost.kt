package com.torvato.lib_base

import standin.StandInServer

/** The stand-in server, started once per test JVM on loopback; URLs that arrive as data reach it as the JVM's HTTP proxy. */
object TestHost {
    val server: StandInServer by lazy {
        // Port 0 lets the system pick a free port. The proxy properties are set once, when the
        // server is first read.
        StandInServer.start(0).also {
            System.setProperty("http.proxyHost", "127.0.0.1")
            System.setProperty("http.proxyPort", it.port().toString())
        }
    }
}
