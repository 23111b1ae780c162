package com.talvetra.teldedex.event;

import org.json.JSONObject;

/**
 * <p>描述:用于对接全局事件通信
 */

public interface GlobalEventAdapter {
    /**
     * 注册全局事件监听
     */
    void register(GlobalEventSubscriber subscriber);

    /**
     * 取消全局事件监听
     */
    void unregister(GlobalEventSubscriber subscriber);


    /**
     * 发送全局事件
     *
     * @param name   事件名称
     * @param dst    发送的目标，无需关注src
     * @param result 事件参数。必须是JSON格式
     */
    void sendEvent(String name, String dst, JSONObject result);

    /**
     * 发送全局事件
     *
     * @param name 事件名称
     */
    void sendEvent(String name);

    /**
     * 将全局事件的接收方转换为字符串格式<br/>
     * 若只有单个接收方则返回该字符串本身<br/>
     * 若有多个接收方则将多个接收方先join再返回
     *
     * @param subNameArray 全局事件接收方
     */
    String getDstString(String... subNameArray);
}
