package com.talvetra.biz.pop.recorder.ui

import app.media.news.recorder.SetupViewsAction

/** Run by the shoot tab once the camera and storage are granted: sets the recorder's views up. */
internal typealias RecorderPermissionCallback = SetupViewsAction
