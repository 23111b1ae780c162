/*
 * Hosts an AlbumFragment in an edge-to-edge activity. It inflates the album layout, wraps the root
 * in a StackedFrameBinding and shows the binding's leftFrame. It then adds the fragment to the
 * rightFrame id only on first creation.
 */
package com.talvetra.biz.pop.media.album

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.album.picker.AlbumFragment
import app.ui.binding.StackedFrameBinding
import com.talvetra.biz.pop.R

class PopAlbumActivity : AppCompatActivity() {
    private lateinit var binding: StackedFrameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stable fullscreen layout lets content draw under the status bar, which is then made
        // transparent.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT

        val view: View? = layoutInflater.inflate(R.layout.activity_pop_album, null, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // Both binding arguments are the same inflated root, which must be a FrameLayout or the
        // cast throws.
        binding = StackedFrameBinding(view as FrameLayout, view)

        setContentView(binding.leftFrame)

        // A recreated activity keeps the fragment that the system restored.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().run {
            add(binding.rightFrame.id, AlbumFragment())
            // Turns off reordering optimization of this transaction's operations.
            setAllowOptimization(false)
            commit()
        }
    }
}
