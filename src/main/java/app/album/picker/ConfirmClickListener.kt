/*
 * Returns the selected photo to the caller and closes the picker.
 */
package app.album.picker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.album.picker.AlbumFragment.Companion.getViewModel
import app.util3.AppUtils
import java.io.File

class ConfirmClickListener(private val fragment: AlbumFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if(AppUtils.isFastClick()) {
            return
        }
        // The result Intent carries the path in extraText as a file Uri, with RESULT_OK set before
        // finish so the caller receives it.
        val data = Intent()
        data.data = Uri.fromFile(File(fragment.getViewModel().extraText))
        fragment.activity?.setResult(Activity.RESULT_OK, data)
        fragment.activity?.finish()
    }

}
