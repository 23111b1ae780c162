package com.talvetra.biz.pop.db.bean

import app.core.store.BoxStoreHolder
import io.objectbox.query.QueryBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PeopleJuticeStoreTest {

    private fun findByPath(path: String): PeopleJuticeBean? {
        val query = BoxStoreHolder.boxStore!!.boxFor(PeopleJuticeBean::class.java).query()
            .equal(PeopleJuticeBean_.path, path, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build()
        return query.findFirst().also { query.close() }
    }

    /** The scan's cache, as the application builds it: an answer stored per path, found again
     * whatever the case of the path, until the record is removed. */
    @Test
    fun cachesTheAnswerPerPathUntilRemoved() {
        BoxStoreHolder.boxStore = MyObjectBox.builder().androidContext(RuntimeEnvironment.getApplication()).build()
        val box = BoxStoreHolder.boxStore!!.boxFor(PeopleJuticeBean::class.java)
        val bean = PeopleJuticeBean(path = "/sdcard/DCIM/a.jpg", isPeoplePic = true)
        box.put(PeopleJuticeBean(path = "/sdcard/DCIM/b.jpg", isPeoplePic = false))
        box.put(bean)

        val found = findByPath("/SDCARD/dcim/A.JPG")!!
        assertEquals(bean.id, found.id)
        assertEquals("/sdcard/DCIM/a.jpg", found.path)
        assertTrue(found.isPeoplePic)
        assertEquals(false, findByPath("/sdcard/DCIM/b.jpg")!!.isPeoplePic)

        box.remove(found)
        assertNull(findByPath("/sdcard/DCIM/a.jpg"))
    }
}
