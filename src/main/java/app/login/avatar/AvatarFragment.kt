/*
 * Runs the avatar step of login, where the user picks a profile picture by camera or gallery from
 * a bottom dialog before finishing. The picker shows the chosen image circle-cropped, and its
 * upload result replaces the default avatarUrl and switches the next icon between done and undo
 * states. Click listeners are wired in onViewCreated, and each profileResult emission calls
 * finishLogin.
 */
package app.login.avatar

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.analytics.LogEventUtils
import app.avatar.picker.AvatarPicker
import app.core.ui.widget.event.listener.ItemClickCallback
import app.device.util.AppContextHolder
import app.login.model.LoginViewModel
import app.ui.binding.ToolbarBinding
import app.util3.PermissionRequest
import coil.load
import coil.transform.CircleCropTransformation
import com.dd.base.weight.MBottomAlertListDialog
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.profile.mine.bean.PersonalBean

class AvatarFragment : Fragment() {

  internal val viewModel by activityViewModels<LoginViewModel>()

  private lateinit var binding: ToolbarBinding

  private var container: ViewGroup? = null

  /**
   * Built on first use from the dialog actions, so the picker's callbacks are in place before any
   * camera or gallery request.
   */
  private val imagePicker by lazy {
    AvatarPicker().apply {
      onImageReady = {
        binding.iconTwo.load(it) {
          crossfade(true)
          transformations(CircleCropTransformation())
        }
      }
      // A non-empty reGuid shows the done icon and makes iconThree clickable, while an empty one
      // shows the undo icon and blocks the click.
      onUploadResult = { reGuid, file ->
        avatarUrl = reGuid
        val state = avatarUrl.isNotEmpty()
        binding.iconThree.setImageResource(if (state) R.drawable.icon_login_next_done else R.drawable.icon_login_next_undo)
        binding.iconThree.isClickable = state
      }
    }
  }

  /**
   * Holds the default image under the CDN host until an upload result overwrites it.
   */
  internal var avatarUrl: String = AppContextHolder.context.getString(R.string.CDN_HOST) + "s1/u/fdaceggbf/img_avatar_default.png"

  internal val actionDialog: MBottomAlertListDialog by lazy {
    // The item order sets the positions handled in onActionSelected: 0 is camera, 1 is gallery and
    // 2 dismisses.
    MBottomAlertListDialog(context, arrayOf("拍照", "从相册选择", "取消")).apply {
      setTitle("")
      this.itemClickListener = ItemClickCallback { position ->
        onActionSelected(this, position)
      }
    }
  }

  private fun onActionSelected(dialog: MBottomAlertListDialog, position: Int) {
    when (position) {
      0 -> {
        // Set before each request; the picker later receives results through onActivityResult.
        imagePicker.fragment = this@AvatarFragment
        activity?.let {
          val permissionGranted = PermissionRequest.hasPermissions(
            it,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
          )
          // The event fires only when one of the three permissions is missing, but the camera
          // request is made either way.
          if (!permissionGranted) {
            LogEventUtils.logEvent("2-18")
          }
          imagePicker.requestCameraPermission(it)
        }
      }
      1 -> {
        imagePicker.fragment = this@AvatarFragment
        activity?.let {
          val permissionGranted = PermissionRequest.hasPermissions(
            it,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
          )
          if (!permissionGranted) {
            LogEventUtils.logEvent("2-14")
          }
          imagePicker.requestStoragePermission(it)
        }
        // Logged outside the activity check, so every gallery choice records it even when the
        // activity is null.
        LogEventUtils.logEvent("2-15")
      }
      2 -> dialog.dismiss()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    this.container = container
    // Inflated with no parent; the fragment manager attaches the returned root view.
    binding = ToolbarBinding.bind(inflater.inflate(R.layout.fragment_login_avatar, null, false))
    return binding.rootView
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    enterTransition = TransitionInflater.from(requireContext()).inflateTransition(R.transition.fragment_slide_in)

    activity?.let {
      // Falls back to 44 px when the platform dimen status_bar_height is not found and
      // getIdentifier returns 0.
      var statusBarHeight = 44
      val resourceId: Int = it.applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
      if (resourceId > 0) {
        statusBarHeight = it.applicationContext.resources.getDimensionPixelSize(resourceId)
      }
      val layoutParams = binding.frameLeft.layoutParams
      // Only margin-capable params are changed; this pushes frameLeft below the status bar.
      if (layoutParams is ViewGroup.MarginLayoutParams) {
        layoutParams.topMargin = statusBarHeight
      }
    }

    binding.iconOne.setOnClickListener(BackClickListener(this))
    binding.frameRight.setOnClickListener(AlertDialogClickListener(this))
    binding.iconThree.setOnClickListener(SubmitLoginClickListener(this))

    // Bound to the view lifecycle, so results stop arriving after onDestroyView.
    viewModel.profileResult.observe(this.viewLifecycleOwner) {
      finishLogin(it)
    }

    // innersource is "1" when loginSucceeded is true and "2" otherwise.
    val behavior = if (viewModel.loginSucceeded) "1" else "2"
    LogEventUtils.logEventWithParams("2-12", "innersource" to behavior)
  }

  private fun finishLogin(personalBean: PersonalBean?) {
    val transaction = this@AvatarFragment.parentFragmentManager.beginTransaction()

    // Login is marked complete before transaction.commit() runs.
    UserManager.getInstance().setLoginComplete()

    transaction.commit()
  }

  /**
   * Every activity result is handed to the picker, which handles camera and gallery returns.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    this.imagePicker.onActivityResult(requestCode, resultCode, data)
  }
}
