/*
 * Provides a full-size text entry panel that turns what the user typed into a transparent bitmap
 * of the EditText for a sticker. The view inflates its layout once through the lazy binding and
 * wires the editor action to submit. show() makes the panel visible, raises the keyboard and
 * attaches a keyboard height observer. submit() hides the panel and hands the listener either a
 * bitmap and the text, or two nulls when the text is empty, while hide() closes it without calling
 * the listener.
 */
package sticker.text.edit

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import app.device.util.ScreenUtil
import app.ui.binding.StickerTextEditBinding
import app.util3.AppUtils
import com.talvetra.biz.pop.R

class TextEditView : FrameLayout {

    constructor(context: Context) : super(context, null, 0)

    private val binding: StickerTextEditBinding by lazy {
        // Inflated with attachToRoot false and added to this view in init, so the layout root
        // becomes this FrameLayout's only child.
        LayoutInflater.from(context).inflate(R.layout.view_text_edit_pannel, this, false).let {
            StickerTextEditBinding(it as FrameLayout, it.findViewById(R.id.et_text))
        }
    }

    /**
     * Gets (bitmap, text) after a non-empty submit and (null, null) after an empty one.
     */
    var mChangeTextListener: ((bitmap: Bitmap?, str: String?) -> Unit)? = null

    /**
     * The initializer stores "" straight into the field; only later assignments go through this
     * setter and update the EditText.
     */
    var text: String = ""
        set(value) {
            field = value
            binding.editText?.setText(value)
        }

    init {
        addView(binding.rootView)

        binding.editText.setOnClickListener {
            // Needs the view's context to be an Activity, or the cast throws ClassCastException.
            AppUtils.showKeyboard(context as Activity, it)
        }
        binding.editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            // Submit only on the key release that follows a key press
            var actionDown = false
            override fun onEditorAction(
                textView: TextView?,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                // Only the unspecified and search actions are handled; any other action is left to
                // the default handling.
                if (actionId != EditorInfo.IME_ACTION_UNSPECIFIED && actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false
                }
                if (event == null) {
                    return false
                }
                if (event.action == KeyEvent.ACTION_DOWN) {
                    actionDown = true
                } else if (event.action == KeyEvent.ACTION_UP && actionDown) {
                    submit()
                    actionDown = false
                }
                // Both the press and the release are consumed, so the IME gets no default action
                // for them.
                return true
            }
        })

        binding.editText.setText(text)
    }

    fun setChangeTextListener(changeText: (bitmap: Bitmap?, str: String?) -> Unit) {
        mChangeTextListener = changeText
    }

    var mKeyboardObserverById2: KeyboardHeightObserver? = null
    fun show(activity: Activity) {
        // The observer is built on the first show() only and reused after that. listener is
        // declared further down but is set during construction, so it is non-null here.
        if (mKeyboardObserverById2 == null) {
            mKeyboardObserverById2 =
                KeyboardHeightObserver(activity).also {
                    it.keyboardHeightListener = listener
                }
        }
        visibility = VISIBLE
        AppUtils.showKeyboard(activity, binding.editText)
        binding.editText.isCursorVisible = true
        val str = binding.editText.text.toString()
        // Puts the caret after the last character, e.g. "abc" gives selection 3.
        if (!TextUtils.isEmpty(str)) binding.editText.setSelection(str.length)
    }

    // The keyboard counts as shown when its top is more than 100dp above the screen bottom
    private val listener = KeyboardHeightObserver.KeyboardHeightListener { height, keyboardTop ->
        ScreenUtil.initScreenSize()
        // Example: with screenHeight 2400, keyboardTop 1500 and 100dp equal to 300px, 900 > 300
        // takes the first branch.
        if (ScreenUtil.screenHeight - keyboardTop > ScreenUtil.dpToPx(100f)) {
            val layoutParams =
                binding.editText.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = 0
            this@TextEditView.requestLayout()
        } else {
            val layoutParams =
                binding.editText.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = 0
            requestLayout()
        }
    }

    fun hide() {
        hideKeyboard()
        visibility = GONE
    }

    fun hideKeyboard() {
        // The keyboard is only dismissed when the EditText has focus.
        if (binding.editText.isFocused) {
            (binding.editText.context as Activity).let {
                val imm =
                    it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.editText.windowToken, 0)
            }
        }
    }

    fun submit() {
        // Empty text skips capture, and the listener gets nulls so the caller can drop the
        // sticker.
        if (TextUtils.isEmpty(binding.editText.text.toString())) {
            hideKeyboard()
            visibility = GONE
            mChangeTextListener?.invoke(null, null)
            return
        }
        // Capture is queued on the view's message queue, so it runs after work already pending on
        // the UI thread.
        post {
            // Hides the caret so it is not drawn into the bitmap.
            binding.editText.isCursorVisible = false
            val width = binding.editText.width
            val height = binding.editText.height
            var bmp: Bitmap? = null
            // A view that has not been laid out has zero size, so the bitmap stays null and the
            // listener still gets the text.
            if (width > 0 && height > 0) {
                // A scale of 1 keeps the bitmap the same size as the view, e.g. a 600x200 EditText
                // gives a 600x200 bitmap.
                val scaleSize = 1.0f
                bmp = Bitmap.createBitmap(
                    (width / scaleSize).toInt(),
                    (height / scaleSize).toInt(),
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bmp)
                // CLEAR mode ignores the color and makes every pixel transparent, so only the text
                // and its background end up in the bitmap.
                canvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR)
                canvas.scale(1.0f / scaleSize, 1.0f / scaleSize)
                binding.editText.draw(canvas)
                // Detaches the bitmap from the canvas before it is handed to the listener.
                canvas.setBitmap(null)
            }
            hideKeyboard()
            visibility = GONE
            mChangeTextListener?.invoke(bmp, binding.editText.text.toString())
        }

    }

    fun setTextColor(color: Int) {
        binding.editText.setTextColor(color)
    }
}
