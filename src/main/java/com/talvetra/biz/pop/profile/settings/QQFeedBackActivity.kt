/*
 * Shows a feedback-group screen. It draws behind a transparent status bar and reads a JSON start
 * configuration from KvStore. From that configuration it fills the group ID label and image, and
 * on the join tap it launches an external deep link built from the configured key. onCreate parses
 * the config into startConfig before the join listener reads it. If the stored string is empty or
 * fails to parse, the field stays null and tapping join does nothing.
 */
package com.talvetra.biz.pop.profile.settings

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.config.AppSettings
import app.device.StringUtils
import app.storage.KvStore
import app.ui.binding.CardItemBinding
import coil.load
import com.google.gson.Gson
import com.talvetra.biz.pop.profile.feed.bean.StartConfigBean

class QQFeedBackActivity : AppCompatActivity() {

    /**
     * Null until onCreate parses the stored config, and it stays null on empty or unparsable
     * input, which turns the join click into a no-op.
     */
    var startConfig: StartConfigBean? = null

    lateinit var binding: CardItemBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        binding = CardItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Push the top bar below the status bar
        val topLayoutParams = binding.rootTop.layoutParams
        // getIdentifier returns 0 when the platform dimen is missing, so the fallback of 44 pixels
        // is used. The height becomes the top margin only if the bar's layout params support
        // margins.
        val statusBarHeight =
            applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android").let {
                if(it > 0){
                    applicationContext.resources.getDimensionPixelSize(it)
                }else{
                    44
                }
            }
        if (topLayoutParams is ViewGroup.MarginLayoutParams) {
            topLayoutParams.topMargin = statusBarHeight
        }
        val getStartConfig = KvStore.getInstance().getString(AppSettings.startConfigKey,"")
        if(StringUtils.isNotEmpty( getStartConfig)){
            try {
                startConfig = Gson().fromJson(getStartConfig, StartConfigBean::class.java)
                startConfig?.let {
                    binding.qqId.text = "群ID：" + it.feedbackQQId
                    val qqImage = it.feedbackQQUrl
                    binding.qqImage.load(qqImage)
                }
            }catch (e: Exception){
            }
        }
        binding.addFriendBack.setOnClickListener {
            finish()
        }
        // The key is concatenated unencoded onto the end of a fixed URI. startActivity throws when
        // no installed app handles that scheme, and the catch turns this into a short toast
        // instead of a crash.
        binding.qqJoin.setOnClickListener {
            startConfig?.let {
                val key = it.feedbackQQAndroidKey
                val intent = Intent()
                intent.data =
                    Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key)
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(this, "请先安装QQ客户端", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

}
