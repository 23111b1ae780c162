package app.profile.feed.model

import d.a0.d.b
import k.a.c0
import k.a.n0

class FeedModel(
    /**
     * 协程作用域
     */
    var scope: c0 = b.a(
        n0.a()
    )
)
