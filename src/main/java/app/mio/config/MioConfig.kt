/*
 * Holds the Mio tracking settings and is built only through the nested Builder. Set the builder's
 * fields, then read config, which creates the MioConfig on the first read and returns that same
 * object afterwards.
 */
package app.mio.config

import okhttp3.Interceptor

class MioConfig private constructor(builder: Builder) : MioBaseConfig() {

    var enabled: Boolean = true//是否开启轨迹

    var maxLogCount: Int = 100//本地轨迹最大记录上限

    var expireMinutes: Int = 60 * 1//本地轨迹有效时长 // 1小时

    var interval: Long = 300//每次sdk任务检测间隔的时长（毫秒）

    var batchSize: Int = 50//每次满多少个上传服务器一次

    var client: Interceptor? = null//自定义okhttp

    var interceptors: List<Interceptor>? = null//拦截器


    var uploading: Boolean? = false

    var isDebug: Boolean? = false

    /**
     * Only enabled, interval, batchSize and expireMinutes come from the builder. maxLogCount keeps
     * 100, and uploading, client and interceptors are set to their defaults.
     */
    init {
        enabled = builder.enabled

        uploading = false

        interval = builder.interval

        batchSize = builder.batchSize

        client = null

        interceptors = null

        expireMinutes = builder.expireMinutes
    }

    //使用建造者设计模式
    class Builder {
        var enabled: Boolean = true

        var maxLogCount: Boolean = true

        var expireMinutes: Int = 60 * 1

        var interval: Long = 300

        var batchSize: Int = 50


        /**
         * Changes to the builder's fields after config is first read do not reach the config.
         */
        val configLazy = lazy { MioConfig(this) }

        val config: MioConfig
            get() {
                return configLazy.value
            }
    }

}
