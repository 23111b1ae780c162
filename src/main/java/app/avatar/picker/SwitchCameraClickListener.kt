package app.avatar.picker

import android.view.View
import app.util3.AppUtils
import com.talvetra.biz.pop.media.avatar.AvatarRecorderActivity

class SwitchCameraClickListener(
    private val activity: AvatarRecorderActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Ignore rapid repeat taps, then switch between the front and back camera.
        if(AppUtils.isFastClick()) return
        activity.recorderViewModel.recorder.switchCamera()
    }
}
