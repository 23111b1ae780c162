/*
 * Runs the friend search screen. onCreate draws the layout under a transparent status bar and
 * pushes the top container down by the status bar height. It may start a contacts read, then hands
 * editor actions on the search input to SearchEditorListener and wires three buttons.
 * showSearchResult reuses the tagged SearchFriendFragment or adds a new one, then hides the
 * keyboard. onResume reruns that search from the trimmed input, so coming back to the screen
 * refreshes the results. The scan button asks for the camera and opens QrCodeActivity, and
 * onActivityResult passes the scanned "code" string to handleDeepLink.
 */
package com.talvetra.biz.pop.friend

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import app.analytics.LogEventUtils
import app.device.PermissionDesc
import app.device.StringUtils
import app.friend.recommend.SearchFriendFragment
import app.friend.ui.ContactsLoadListener
import app.friend.ui.handleDeepLink
import app.friend.ui.SearchEditorListener
import app.login.contacts.AllContactsReader
import app.ui.binding.ProfileItemBinding
import app.util3.PermissionCallback
import app.util3.PermissionRequest
import com.dd.base.utils.PermissionDialog
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.friend.bean.ContactRelationBean
import com.yxing.ScanCodeModel
import kotlin.jvm.internal.Ref.ObjectRef

class SearchActivity : AppCompatActivity(){

  lateinit var binding: ProfileItemBinding
  var contactRelations: List<ContactRelationBean>? = null

  /**
   * Builds a ScanCodeModel and stores requestCode in its b field, then sets its d field. It starts
   * targetClass through the model's a with the model as the "model" extra. The launch always uses
   * request code 1, the value onActivityResult checks, whatever requestCode holds.
   */
  private fun startScanActivity(
    activity: SearchActivity,
    requestCode: Int,
    targetClass: Class<*>
  ) {
    val model = ScanCodeModel(activity)
    model.b = requestCode
    model.d = true
    val act = model.a
    val intent = Intent(act, targetClass)
    intent.putExtra("model", model)
    act.startActivityForResult(intent, 1)
  }

  fun onCloseClick(v: View?){
    finish()
  }
  fun onCancelClick(v: View?){
    finish()
  }
  /**
   * Asks for the camera on every click, even when it is already granted. Each click logs "6-5"
   * whatever the outcome.
   */
  fun onScanClick(v: View?){

    val granted = PermissionRequest.isGranted(
      this,
      Manifest.permission.CAMERA
    )
    // Stays null when the camera is already granted, so the dismiss calls in both callbacks do
    // nothing in that case.
    var cameraDialog: Dialog? = null
    if (!granted) {
      cameraDialog = PermissionDialog(
        this,
        PermissionDesc.PERMISSION_DESC_CAMERA
      )
      cameraDialog.show()
    }
    val permissionRequest = PermissionRequest(this)
    permissionRequest.addPermission(Manifest.permission.CAMERA)
    permissionRequest.request(object : PermissionCallback {
      override fun onGranted(
        permissions: List<String?>?,
        tipShown: Boolean
      ) {
        cameraDialog?.dismiss()
        // The -1 only ends up in the model; the result still comes back under request code 1.
        startScanActivity(
          this@SearchActivity,
          -1,
          QrCodeActivity::class.java
        )
      }

      override fun onDenied(
        permissions: List<String?>?,
        tipShown: Boolean
      ) {
        cameraDialog?.dismiss()
      }
    })
    LogEventUtils.logEvent("6-5")
  }
  /**
   * An existing fragment gets a null keyword turned into "" before its arguments are replaced and
   * searchFriends runs. A new fragment receives the keyword unchanged, possibly null. It is added
   * under the same tag, so later calls find and reuse it.
   */
  fun showSearchResult(keyword: String?) {
    val fragment = supportFragmentManager.findFragmentByTag("DiscoverFriendSearchFragment")
    if (fragment is SearchFriendFragment) {
      fragment.keyWord = keyword ?: ""
      val bundle = Bundle()
      bundle.putString("keyWord", fragment.keyWord)
      fragment.arguments = bundle
      fragment.searchFriends()
    } else {
      val searchFriendFragment = SearchFriendFragment()
      val bundle = Bundle()
      bundle.putString("keyWord", keyword)
      searchFriendFragment.arguments = bundle
      val transition = supportFragmentManager.beginTransaction()
      transition.add(
        R.id.discover_friend_search_result,
        searchFriendFragment, "DiscoverFriendSearchFragment"
      )
      transition.commit()
    }
    // Runs in both branches, so the keyboard closes for a first search and for a repeat search
    // alike.
    val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.hideSoftInputFromWindow(binding.input.windowToken, 0)
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only successful results for request code 1 that carry an Intent are handled; a missing
    // extras bundle or "code" string is ignored.
    if (resultCode == RESULT_OK && data != null && requestCode == 1) {
      val bundle = data.extras
      // 处理二维码扫描结果
      bundle?.let {
        val resultType = it.getInt("code_type")
        val content = it.getString("code")
        content?.let {
          handleDeepLink(content)
        }
      }
    }
  }
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val window = getWindow()
    val decorView = window.getDecorView()
    // These flags let the content extend behind the status bar, which is why the top margin set
    // below is needed.
    val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    decorView.systemUiVisibility = option
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = Color.TRANSPARENT
    binding = ProfileItemBinding.inflate(layoutInflater)
    setContentView(binding.root)

    val container = binding.rootTop
    val resourceId =
      applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
    // Pixel fallback, used only when the platform's status_bar_height dimen cannot be found.
    var statusBarHeight = 44
    if (resourceId > 0) {
      statusBarHeight = applicationContext.resources.getDimensionPixelSize(resourceId)
    }
    val layoutParams = container.layoutParams
    // Containers whose params do not support margins get no offset and stay under the status bar.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
      layoutParams.topMargin = statusBarHeight
    }

    // 读取联系人
    if (PermissionRequest.isGranted(
        this,
        Manifest.permission.READ_CONTACTS
      )
    ) {
      // Reached only when READ_CONTACTS is already granted, so the nested not-granted check is
      // false and dialog.element stays null. AllContactsReader then receives the request result
      // together with the listener.
      val listener = ContactsLoadListener(this)
      // 公共权限申请逻辑
      val dialog = ObjectRef<PermissionDialog?>()
      if (!PermissionRequest.isGranted(
          this,
          Manifest.permission.READ_CONTACTS
        )
      ) {
        val permissionDialog = PermissionDialog(this, PermissionDesc.PERMISSION_DESC_READ_CONTACTS)
        dialog.element = permissionDialog
        permissionDialog.show()
      }
      val permissionRequest = PermissionRequest(this)
      permissionRequest.addPermission(Manifest.permission.READ_CONTACTS)
      permissionRequest.request(
        AllContactsReader(
          dialog, this, listener
        )
      )
    }
    // Focuses the input at creation so typing can start at once.
    binding.input.isFocusable = true
    binding.input.isFocusableInTouchMode = true
    binding.input.requestFocus()
    binding.input.setOnEditorActionListener(SearchEditorListener(this))
    // Label and avatar both just finish the activity; the badge starts the camera and scan flow.
    binding.label.setOnClickListener {
      onCloseClick(it)
    }
    binding.avatar.setOnClickListener {
      onCancelClick(it)
    }
    binding.badge.setOnClickListener {
      onScanClick(it)
    }
  }

  /**
   * Any non-blank input reruns the search, for example "  bob " searches "bob".
   */
  override fun onResume() {
    super.onResume()
    val keyWord = binding.input.text.toString().trim()
    if (StringUtils.isNotEmpty(keyWord)) {
      showSearchResult(keyWord)
    }
  }
}
