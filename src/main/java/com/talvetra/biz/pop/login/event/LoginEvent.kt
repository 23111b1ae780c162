package com.talvetra.biz.pop.login.event

// 登录成功后发出的事件

class LoginEvent
