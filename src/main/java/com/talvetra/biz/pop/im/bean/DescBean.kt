/*
 * Holds a piece of text with its color and a link target.
 */
package com.talvetra.biz.pop.im.bean

/**
 * All three default to empty strings, so a no-argument constructor exists.
 */
data class DescBean(var content: String = "", var color: String = "", var gotoUrl: String = "")
