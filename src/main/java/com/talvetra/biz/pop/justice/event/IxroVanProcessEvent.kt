/*
 * Carries two mutable counts: justicePic and the overall totalPic.
 */
package com.talvetra.biz.pop.justice.event

data class IxroVanProcessEvent( var justicePic : Int,var totalPic:Int)
