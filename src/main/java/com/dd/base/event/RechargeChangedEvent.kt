/*
 * Event object carrying a single integer balance value, held mutably.
 */
package com.dd.base.event

data class RechargeChangedEvent(var balance:Int)
