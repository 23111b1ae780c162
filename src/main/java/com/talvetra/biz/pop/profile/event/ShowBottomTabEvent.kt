/*
 * Event object carrying whether the bottom tab should be shown.
 */
package com.talvetra.biz.pop.profile.event

class ShowBottomTabEvent(var isShow: Boolean)
