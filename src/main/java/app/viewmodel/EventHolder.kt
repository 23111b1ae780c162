/*
 * Lazily holds a SingleLiveEvent that carries UI events to observers.
 */
package app.viewmodel

/**
 * 消息管理仓库
 */
class EventHolder {
    /**
     * 事件观察
     */
    val event by lazy {
        SingleLiveEvent<Any>()
    }
}
