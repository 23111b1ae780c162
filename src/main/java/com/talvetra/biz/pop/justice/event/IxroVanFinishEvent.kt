/*
 * Carries a single mutable flag saying whether the work has finished.
 */
package com.talvetra.biz.pop.justice.event

data class IxroVanFinishEvent( var finish : Boolean)
