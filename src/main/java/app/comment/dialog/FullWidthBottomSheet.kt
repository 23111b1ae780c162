package app.comment.dialog

import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet that spans the whole screen width, also where the platform would cap it.
 */
open class FullWidthBottomSheet : BottomSheetDialogFragment() {

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.behavior?.maxWidth = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
