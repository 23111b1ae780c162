package core.base.log

import d.a.n.log.Log2

/** Writes this throwable to the app log as a warning. */
fun Throwable.warnThrowable() = Log2.warnThrowable(this)
