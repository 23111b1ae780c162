/*
 * Sends a SystemMsgEvent with code 1002 whose parser wraps the raw JSON in Parsed, then reads the
 * default EventBus's sticky Parsed event to check that the string arrives unchanged.
 */
package com.dd.base.im.event

import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SystemMsgEventTest {

    class Parsed(val json: String)

    @Test
    fun parsedEventIsKeptStickySoALaterSubscriberStillGetsIt() {
        SystemMsgEvent(1002) { Parsed(it) }.sendEvent("{\"feedId\":\"f1\"}")

        assertEquals("{\"feedId\":\"f1\"}", EventBus.getDefault().getStickyEvent(Parsed::class.java).json)
    }
}
