/*
 * Each start command launches a QueryFriendsCoroutine on a main-thread scope that the service
 * owns; onDestroy cancels that scope, which stops any refresh still running.
 */
package com.talvetra.biz.pop.widget

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.widget.QueryFriendsCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Refreshes the placed home-screen widgets: each start fetches the latest friend feed and renders it.
 */
class WidgetService : Service() {

    /**
     * SupervisorJob stops one failed refresh from cancelling the scope for later starts.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        QueryFriendsCoroutine(scope, this).start()
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
