package app.feed

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet base for the feed's dialogs.
 */
open class AppBaseBottomDialog : BottomSheetDialogFragment()
