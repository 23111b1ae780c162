package com.talvetra.biz.pop

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.os.Build
import com.alibaba.android.arouter.launcher.ARouter
import com.core.glcore.util.PreferenceUtil
import com.galravan.mdlog.MDLog
import com.galravan.photon.push.PhotonPushManager
import com.galravan.photon.push.log.LogUtil
import com.dd.base.im.event.SystemMsgEvent
import com.google.gson.Gson
import com.talvetra.biz.pop.db.bean.MyObjectBox
import com.talvetra.biz.pop.im.event.AcceptFeedShareEvent
import com.talvetra.biz.pop.im.event.DingEvent
import com.talvetra.biz.pop.im.event.FeedCommentEvent
import com.talvetra.biz.pop.im.event.FeedShareEvent
import com.talvetra.biz.pop.im.event.FriendApplyEvent
import com.talvetra.biz.pop.im.event.NormalGotoEvent
import com.talvetra.biz.pop.im.event.SystemEvent
import com.talvetra.biz.pop.im.event.WebGotoEvent
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.login.event.CompleteRegistEvent
import com.talvetra.biz.pop.login.event.LoginEvent
import com.talvetra.biz.pop.login.event.LogoutEvent
import com.talvetra.biz.pop.login.event.PolicyAgreeEvent
import com.mm.mediasdk.bean.RecorderInitConfig
import com.mm.rifle.Rifle
import com.momo.xeengine.XEnginePreferences
import com.tencent.tauth.Tencent
import app.core.AbExpReporter
import app.core.ActivityTracker
import app.core.CdnRttReporter
import app.core.DeviceInfo as DeviceInfoUtil
import app.core.EncryptionService
import app.core.ErrorConverter
import app.core.PushReceiver
import app.core.RequestHeaders
import app.core.SessionCookieJar
import app.analytics.LogEventUtils
import im.message.dispatch.AcceptFeedShareMapper
import im.message.dispatch.AcceptFriendApplyMapper
import im.message.dispatch.DingMapper
import im.message.dispatch.FeedCommentMapper
import im.message.dispatch.FeedShareMapper
import im.message.dispatch.FriendApplyMapper
import im.message.dispatch.NormalGotoMapper
import im.message.dispatch.SystemMapper
import im.message.dispatch.WebGotoMapper
import app.dialog.ActivityTracker as ActivityStackCallbacks
import app.filter.preset.v2.AppStorage
import app.core.store.BoxStoreHolder
import app.profile.cue.ProfileRouter
import app.feed.home.FeedViewModel
import app.share.ui.FeedShareHelper
import app.util.ProgressPoller
import app.user.CurrentUser
import app.download.cache.FileResolver
import app.device.util.AppContextHolder
import app.device.util.PackageUtil
import app.storage.KvStore
import app.util3.AppUtils
import cv.CVCenter
import app.im.ImAuthHelper
import app.im.IMConfig as ImConfig
import app.im.system.SystemMsgDispatcher
import app.device.util.DeviceInfo
import app.albums.upload.ImageUploadUtil
import app.util5.FileUtil as FileUtils
import tasks.ContextTask
import d.a.m.toast.ToastHelper
import d.a.n.log.Log2
import location.ChannelUtils
import app.net.interceptor.EncryptInterceptor
import net.monitor.NetEventListener
import net.retrofit.HttpLogger
import net.retrofit.LoggingInterceptor
import app.net.retrofit.RetrofitConfig
import app.net.retrofit.RetrofitFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import stat.Constants
import stat.core.StatContext
import app.config3.AppConfigHolder
import offline.core.WebConfig
import java.io.File
import java.util.HashMap

class XApplication : Application() {


    var retrofitConfig: RetrofitConfig? = null
    var progressPoller: ProgressPoller? = null





    fun init() {
        ChannelUtils.setConfig(RecorderInitConfig.Builder(getString(R.string.MOMO_COSMOS_ID))
            .setUserVersionCode(1)
            .setUserVersionName(PackageUtil.getVersionName())
            .build())
        ToastHelper.init(this)
        ContextTask.init(this)
        AppUtils.init(this)
        CVCenter.getInstance().initCv(this,ChannelUtils.getConfig().getAppId())
        CVCenter.getInstance().init(null,12,5,2,10,3)
        ChannelUtils.appId = ChannelUtils.getConfig().getAppId()
        XEnginePreferences.setApplicationContext(this)
        //设置滤镜的路径
        val filterDir = File(AppStorage.getFilesDir(), "engineFilters")
        if (!filterDir.exists()) {
            filterDir.mkdirs()
        }
        if (PreferenceUtil.getDefault(this).getInt("key_engine_filter_version", -1) == 1 && filterDir.exists()) {
            val files = filterDir.list()
            if ((files?.size ?: 0) > 0) {
                // A non-empty filter directory with version 1 counts as already extracted, so
                // init() returns here and skips the delete, copy and unzip. Nothing else in init()
                // follows this point.
                return
            }
        }
        // Any other state, such as a missing version flag, a different version or an empty
        // directory, wipes the directory so the unzip starts from nothing.
        if (filterDir.exists()) {
            FileUtils.deleteRecursively(filterDir)
        }
        FileUtils.copyAsset(this, "engineFilters.zip", File(AppStorage.getFilesDir(), "engineFilters.zip"))
        val zipPath = File(AppStorage.getFilesDir(), "engineFilters.zip").absolutePath
        // This throws a NullPointerException if AppStorage has no root directory.
        val targetPath = AppStorage.getFilesDir()!!.absolutePath
        try {
            FileUtils.unzip(zipPath, targetPath, false)
            // The version is written only after the unzip completed without throwing.
            PreferenceUtil.getDefault(this).edit().putInt("key_engine_filter_version", 1).apply()
        } catch (ex: Exception) {
            MDLog.printErrStackTrace("momo FileUtil", ex)
        }
    }

    /**
     * This is reached from onCreate once the policy is agreed, and again from PolicyAgreeEvent.
     * Only the blocks guarded by the companion flags run once per process; the rest runs on every
     * call.
     */
    fun initNetwork() {
        // The MSA OAID library is native: where it can't load (a JVM host) the rest of the setup
        // still runs, and the OAID stand-in gives no device ids.
        try {
            System.loadLibrary("msaoaidsec")
        } catch (e: UnsatisfiedLinkError) {
            Log2.info("[initNetwork]", "msaoaidsec: " + e.message)
        }

        val sdkConfig = RetrofitConfig().apply {
            baseUrl = getString(R.string.HOST_NAME)
            interceptors = arrayOf(
                LoggingInterceptor(HttpLogger()).apply {
                    level = LoggingInterceptor.Level.NONE
                    if ((this@XApplication.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                        level = LoggingInterceptor.Level.BODY
                    }
                },
            )
            errorHandler = ErrorConverter()
            cdnListener = CdnRttReporter()
        }
        // Headers and params are snapshots taken now. The event handlers below rebuild them after
        // the session or user changes.
        sdkConfig.headers = RequestHeaders.instance.buildHeaders(applicationContext)
        sdkConfig.params = RequestHeaders.instance.commonParams()
        sdkConfig.networkInterceptor = EncryptInterceptor(EncryptionService(this))
        this.retrofitConfig = sdkConfig
        // The app and AppUtils hold the same config instance, so later reassignments through
        // retrofitConfig are visible to both.
        AppUtils.sdkConfig = sdkConfig
        RetrofitFactory.instance.init(sdkConfig)
        RetrofitFactory.instance.setEventListener(NetEventListener())
        RetrofitFactory.instance.setCookieJar(SessionCookieJar())

        Log2.info("[initPush]", "appId=>" + getString(R.string.MOMO_COSMOS_ID))
        PhotonPushManager.getInstance().init(this, getString(R.string.MOMO_COSMOS_ID), PushReceiver())
        LogUtil.setLogOpen(false)
        //判断Android是否是8.0(26)及以上，如果是，就调用createNotificationChannel来创建通知信道
        //因为当targetSdkVersion>=26,必须执行此操作，否则无法正常通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationService = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val defaultChannel = notificationService.getNotificationChannel(DEFAULT_CHANNEL_ID)
            val messageChannel = notificationService.getNotificationChannel(MESSAGE_CHANNEL_ID)
            val otherChannel = notificationService.getNotificationChannel(OTHER_CHANNEL_ID)
            if (defaultChannel == null) {
                val channel = NotificationChannel(DEFAULT_CHANNEL_ID,
                    "默认通知",
                    NotificationManager.IMPORTANCE_HIGH)
                channel.description = "消息推送默认通知类别"
                channel.enableLights(true)
                channel.lightColor = Color.RED
                channel.enableVibration(true)
                channel.setShowBadge(true)
                channel.canShowBadge()
                // In Android patterns the first value is the delay before vibrating: wait 50 ms,
                // then vibrate for 100 ms.
                channel.vibrationPattern = longArrayOf(50, 100)
                notificationService.createNotificationChannel(channel)
            }
            if (messageChannel == null) {
                val channel = NotificationChannel(MESSAGE_CHANNEL_ID,
                    "新消息通知",
                    NotificationManager.IMPORTANCE_HIGH)
                channel.description = "收到新消息时使用的通知"
                channel.enableLights(true)
                channel.lightColor = Color.RED
                channel.enableVibration(true)
                channel.setShowBadge(true)
                channel.canShowBadge()
                channel.vibrationPattern = longArrayOf(50, 100)
                notificationService.createNotificationChannel(channel)
            }
            if (otherChannel == null) {
                val channel = NotificationChannel(OTHER_CHANNEL_ID,
                    "其他",
                    NotificationManager.IMPORTANCE_HIGH)
                channel.enableLights(true)
                channel.lightColor = Color.RED
                channel.enableVibration(true)
                channel.setShowBadge(true)
                channel.canShowBadge()
                channel.vibrationPattern = longArrayOf(50, 100)
                notificationService.createNotificationChannel(channel)
            }
        }
        // The companion flags are static, so this block runs at most once per process even if
        // initNetwork runs again.
        if (!startConfigInit) {
            val gson = Gson()
            LogEventUtils.logEventWithParams(
                "1-1",
                "exp" to gson.toJson(FeedViewModel.startConfigCache
                    ?.abDTOList))
            if (progressPoller == null) {
                // The poller runs every 60 * 1000 = 60000 ms, once a minute.
                val poller = ProgressPoller(60 * 1000L, null, AbExpReporter.getInstance())
                progressPoller = poller
                poller.start()
            }
            startConfigInit = true
        }
        //判断是否是第一次启动app

        if (!KvStore.getInstance().getBoolean("first_start_app", false)) {
            LogEventUtils.logEvent("1-0")
            KvStore.getInstance().putValueSafely("first_start_app", true)
        }
        Rifle.init(this, getString(R.string.MOMO_COSMOS_ID), false)

        if (!configInit) {
            AppConfigHolder.config = WebConfig().apply {
                debug = false
                listener = FileResolver()
                baseUrl = getString(R.string.HOST_NAME)
                context = applicationContext
            }

            configInit = true
        }
        // This runs only for a session restored at startup. Later logins go through the LoginEvent
        // handler, which neither checks nor sets userInitDone.
        if (UserManager.getInstance().isLogin && !userInitDone) {
            DeviceInfo.getInstance()!!.init(this)
            ImAuthHelper.init(ImConfig(getString(R.string.MOMO_COSMOS_ID), false))
            initMessages()
            // init() is also called from the login and register handlers. The filter extraction
            // inside it is skipped on repeat calls by the version check.
            init()
            userInitDone = true
        }

        Tencent.setIsPermissionGranted(true, android.os.Build.MODEL)

        registerActivityLifecycleCallbacks(ActivityTracker(this))

        ImageUploadUtil.catalog = getString(R.string.IMAGE_UPLOAD_CATALOG)

        registerActivityLifecycleCallbacks(ActivityStackCallbacks())

        BoxStoreHolder.boxStore = MyObjectBox.builder()
            .androidContext(applicationContext).build()
    }

    fun initMessages() {
        SystemMsgDispatcher.getInstance().addSystemMsg(SystemMsgEvent(1001,
            FriendApplyMapper.getInstance()))
        SystemMsgDispatcher.getInstance().addSystemMsg(SystemMsgEvent(1002,
            FeedShareMapper.getInstance()))
        SystemMsgDispatcher.getInstance()
            .addSystemMsg(SystemMsgEvent(1003, FeedCommentMapper.getInstance()))
        SystemMsgDispatcher.getInstance().addSystemMsg(SystemMsgEvent(1004,
            AcceptFriendApplyMapper.getInstance()))
        SystemMsgDispatcher.getInstance().addSystemMsg(SystemMsgEvent(1005,
            AcceptFeedShareMapper.getInstance()))
        SystemMsgDispatcher.getInstance()
            .addSystemMsg(SystemMsgEvent(1006, SystemMapper.getInstance()))
        SystemMsgDispatcher.getInstance()
            .addSystemMsg(SystemMsgEvent(1007, DingMapper.getInstance()))
        SystemMsgDispatcher.getInstance()
            .addSystemMsg(SystemMsgEvent(1008, WebGotoMapper.getInstance()))
        SystemMsgDispatcher.getInstance()
            .addSystemMsg(SystemMsgEvent(1009, NormalGotoMapper.getInstance()))
        val uid = CurrentUser.getUserId2()
        val imToken = UserManager.getInstance().getLoginInfo()?.
            imToken?:""
        ImAuthHelper.login2(uid, imToken, HashMap<String, String>())
    }

    override fun onCreate() {
        super.onCreate()
        // ARouter is initialized before anything else so navigation is usable from every later
        // step.
        ARouter.init(this)
        instance = this
        AppContextHolder.context = this
        StatContext.context = this
        // Registration happens regardless of policy state, so PolicyAgreeEvent can still reach
        // this object and start initNetwork.
        if (!eventBusRegistered) {
            EventBus.getDefault().register(this)
            eventBusRegistered = true
        }
        if (AppUtils.getBooleanPref(this, "app_policy_agree", false)) {
            initNetwork()
        } else {
            // Without policy agreement a stored login is dropped, so no session outlives a missing
            // agreement.
            if (UserManager.getInstance().isLogin) {
                UserManager.getInstance().logout()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    fun onEvent(event: PolicyAgreeEvent) {
        initNetwork()
    }

    /**
     * Because it is sticky, the last FeedShareEvent posted before registration is still delivered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1, sticky = true)
    fun onEvent(event: FeedShareEvent) {
        Log2.info("ImClientHelper", "onEvent => FeedShareEvent")
        FeedShareHelper.getInstance().addEvent(event)
        addUnread(INTERACTIVE_UNREAD)
    }

    /**
     * Each interactive message (the events the main screen refreshes its badge on) adds one to the messages tab's
     * unread count, each friend application one to the applications' count; opening those pages sets them to 0.
     */
    private fun addUnread(key: String) {
        KvStore.getInstance().putValueSafely(key, KvStore.getInstance().getInt(key, 0) + 1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    fun onEvent(event: FeedCommentEvent) = addUnread(INTERACTIVE_UNREAD)

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    fun onEvent(event: AcceptFeedShareEvent) = addUnread(INTERACTIVE_UNREAD)

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    fun onEvent(event: SystemEvent) = addUnread(INTERACTIVE_UNREAD)

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    fun onEvent(event: DingEvent) = addUnread(INTERACTIVE_UNREAD)

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    fun onEvent(event: WebGotoEvent) = addUnread(INTERACTIVE_UNREAD)

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    fun onEvent(event: NormalGotoEvent) = addUnread(INTERACTIVE_UNREAD)

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    fun onEvent(event: FriendApplyEvent) = addUnread("friend_apply_unread")

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    fun onEvent(event: LoginEvent) {
        val loginInfo = UserManager.getInstance().getLoginInfo()
        // An absent session becomes an empty sessionId.
        val sessionId = loginInfo?.sessionId ?: ""
        RequestHeaders.sessionId = sessionId
        // Headers are rebuilt only after sessionId is set, so they carry the new session.
        // Reversing these lines would send the old value.
        retrofitConfig?.headers = RequestHeaders.instance.buildHeaders(this)
        retrofitConfig?.params = RequestHeaders.instance.commonParams()
        ImAuthHelper.init(ImConfig(getString(R.string.MOMO_COSMOS_ID), false))
        initMessages()
        init()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    fun onEvent(event: CompleteRegistEvent) {
        ProfileRouter.openMain()
        retrofitConfig?.params = RequestHeaders.instance.commonParams()
        init()
        Constants.userId = CurrentUser.getUserId2()
        try {
            val channel = ChannelUtils.getChannel(this)
            val deviceInfo =
                DeviceInfoUtil.buildDeviceInfo(this, "1070", channel ?: "Test")
            if (deviceInfo != null) {
                val json = Gson().toJson(deviceInfo)
                KvStore.getInstance().putValueSafely("devicesinfo", json)
            }
        } catch (ex: Exception) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    fun onEvent(event: LogoutEvent) {
        ImAuthHelper.logout2()
        // unAlias takes the id carried by the event.
        PhotonPushManager.getInstance().unAlias(event.getUserId())
        AppUtils.setBadgeCount(this, 0)
        ARouter.getInstance().build("/login/login")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation()
        retrofitConfig?.params = RequestHeaders.instance.commonParams()
    }


    companion object {
        /**
         * These values live for the whole process and are shared by every caller, not kept per
         * instance.
         */
        var instance: Application? = null
        var eventBusRegistered = false
        var startConfigInit = false
        var configInit = false
        var userInitDone = false
        const val INTERACTIVE_UNREAD = "interactivie_notification_unread"
    }


    var timerCount = 0

    /** Started activities, and whether none is (both kept by ActivityTracker). */
    var activityCount = 0
    var isRunInBackground = false

    var isForeground = false



    /**
     * 默认通知channel的唯一标识
     */
    private val DEFAULT_CHANNEL_ID = "notification.default"

    /**
     * 消息通知channel的唯一标识
     */
    private val MESSAGE_CHANNEL_ID = "notification.msg"

    /**
     * 其他类型通知的channel唯一标识
     */
    private val OTHER_CHANNEL_ID = "notification.other"

}
