package app.viewmodel

/**
 * 空返回(类型标识)
 */
open class EmptyMarker
