package com.talvetra.miolibrary.event

import d.a.n.log.Log2

/** Writes this text to the app log under [tag]. */
fun String.log(tag: String = "Mio") = Log2.info(tag, this)
