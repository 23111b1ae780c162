package com.talvetra.biz.pop.login.event

//是否同意政策变化发送的通知
class PolicyAgreeEvent
