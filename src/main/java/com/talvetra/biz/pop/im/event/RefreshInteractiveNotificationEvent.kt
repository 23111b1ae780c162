/*
 * Has no fields, so only its type matters; equality is identity-based.
 */
package com.talvetra.biz.pop.im.event

class RefreshInteractiveNotificationEvent
