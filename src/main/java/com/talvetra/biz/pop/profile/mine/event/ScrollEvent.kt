/*
 * Event object carrying one mutable Boolean, can, set at construction.
 */
package com.talvetra.biz.pop.profile.mine.event

class ScrollEvent(var can: Boolean)
