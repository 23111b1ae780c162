package com.talvetra.biz.pop.db.bean

/**
 * ObjectBox entity that caches, per image path, whether the image shows people. PeopleJuticeBean_
 * and PeopleJuticeBeanCursor beside it are its generated model and cursor.
 */
class PeopleJuticeBean(
    var id: Long = 0,
    var path: String = "",
    var isPeoplePic: Boolean = false
)
