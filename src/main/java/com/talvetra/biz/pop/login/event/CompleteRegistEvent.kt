package com.talvetra.biz.pop.login.event

//完成注册以后出发的事件

class CompleteRegistEvent
