/*
 * Wraps one mutable, non-null info map from string keys to string values.
 */
package com.dd.base.bean

import java.util.HashMap

data class DevicesMapBean(var info: HashMap<String, String>)
