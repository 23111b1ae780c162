package app.log

import d.a.n.log.Log2

/** Logs [text] at info level with this string as the tag. */
fun String.info(text: String) = Log2.info(this, text)
