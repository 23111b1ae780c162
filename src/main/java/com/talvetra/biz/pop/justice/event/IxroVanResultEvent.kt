/*
 * Carries two mutable string lists, resultPics and addResultPics, as one value.
 */
package com.talvetra.biz.pop.justice.event

data class IxroVanResultEvent(var resultPics:List<String>,var addResultPics:List<String>)
