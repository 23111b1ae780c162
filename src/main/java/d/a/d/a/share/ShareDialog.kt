/*
 * Bottom-sheet dialog that lists installed apps able to receive the shared content and launches
 * the one the user picks. On view creation it sets up a five-column grid and checks the share
 * parameters. It then starts LoadShareAppsTask, which queries the PackageManager off the main
 * thread and fills shareApps in onPostExecute. A click builds an explicit ACTION_SEND intent from
 * the clicked item and starts it on the host activity.
 */
package d.a.d.a.share

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ResourceIds
import app.comment.dialog.FullWidthBottomSheet
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.share.NetiveShareAdapter
import app.util3.AppUtils

class ShareDialog(private var builder: ShareHelper.ShareParams) : FullWidthBottomSheet() {
    /**
     * Rows of the adapter, so a clicked position indexes this list directly.
     */
    private var shareApps: ArrayList<ShareItem> = ArrayList()
    private lateinit var netiveShareAdapter: NetiveShareAdapter
    /**
     * Set only for image shares that have a resolvable local path; onItemClick reads it.
     */
    private var shareUri: Uri? = null

    companion object {
        /**
         * Passed to the host activity's startActivityForResult, so the result reaches the
         * activity, not this dialog.
         */
        private const val REQUEST_SHARE = 1000

        // Content type code of an image share; any other code shares text
        private const val TYPE_OF_IMAGE = 102
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.netive_share_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(ResourceIds.share_lv).layoutManager =
            GridLayoutManager(requireContext(), 5)
        netiveShareAdapter = NetiveShareAdapter(null)
        requireView().findViewById<RecyclerView>(ResourceIds.share_lv).adapter = netiveShareAdapter
        netiveShareAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            onItemClick(adapter,view,position)
        }
        requireView().findViewById<TextView>(ResourceIds.share_cancel).setOnClickListener {
           onCancelClick(it)
        }
        // Returns before loading apps, leaving the grid empty, when an image path gives no Uri or
        // a text share has no target URL. An image share with an empty path still loads apps, but
        // shareUri stays null and clicks then do nothing.
        if(builder.contentType == TYPE_OF_IMAGE){
            if(!TextUtils.isEmpty(builder.imageLocalUrl)){
                AppUtils.getFileUri(requireActivity(), builder.imageLocalUrl)?.let { shareUri = it } ?:return
            }
        }else if(TextUtils.isEmpty(builder.targetUrl)) return
        // Skipped when the fragment is not attached to an activity.
        activity?.let { LoadShareAppsTask(it).execute(it.packageManager) }
    }

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ){
        // Dismissed first, so the dialog closes even when the checks below return without sharing.
        dismissAllowingStateLoss()
        val intentHandler: Intent?
        if(builder.contentType == TYPE_OF_IMAGE){
            if(shareUri == null) return
            // The item's summary holds the package name and its key holds the activity class name,
            // both set in doInBackground.
            val cm = ComponentName(
                shareApps[position].summary,
                shareApps[position].key
            )
            intentHandler = createShareIntent(cm, shareUri!!)

        }else{
            if(TextUtils.isEmpty(builder.targetUrl)) return
            val cm = ComponentName(
                shareApps[position].summary,
                shareApps[position].key
            )
            intentHandler = createShareIntent(cm, null)

        }
        // Both branches assign the intent before this line is reached.
        activity?.startActivityForResult(intentHandler, REQUEST_SHARE)
    }

    private fun onCancelClick(v:View){
        this.dismissAllowingStateLoss()

    }

    /**
     * Image shares carry the Uri as EXTRA_STREAM with the title as text. Other shares send
     * targetUrl as plain text. Both kinds get the summary as subject.
     */
    fun createShareIntent(cm: ComponentName, imgUri: Uri?): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        intent.component = cm
        // The read grant lets the chosen app open the content Uri of an image share.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

        if(builder.contentType == TYPE_OF_IMAGE){
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, imgUri)
            intent.putExtra(Intent.EXTRA_TEXT, builder.title.toString() +"")
        }else {
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, builder.targetUrl)
        }

        intent.putExtra(Intent.EXTRA_SUBJECT, builder.summary.toString() +"")
        return intent
    }


    /**
     * Uses the same MIME type as createShareIntent, so the listed apps match the intent later sent
     * to them.
     */
    inner class LoadShareAppsTask(private val activity: FragmentActivity) :
        AsyncTask<PackageManager, Void?, ArrayList<ShareItem?>>() {
        override fun doInBackground(vararg packageManagers: PackageManager): ArrayList<ShareItem?> {
            val apps: ArrayList<ShareItem?> = ArrayList<ShareItem?>()
            val intent = Intent(Intent.ACTION_SEND)
            if(builder.contentType == TYPE_OF_IMAGE){
                intent.type = "image/*"
            }else {
                intent.type = "text/plain"
            }
            // MATCH_DEFAULT_ONLY keeps only activities declaring CATEGORY_DEFAULT.
            val rList = packageManagers[0].queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            for (i in rList.indices) {
                val ri = rList[i]
                val pm = activity.application.packageManager
                val activityInfo = ri.activityInfo
                val info = ShareItem()
                info.label = activityInfo.loadLabel(pm).toString()
                info.summary = activityInfo.packageName
                info.key = activityInfo.name
                info.icon = activityInfo.loadIcon(pm)
                apps.add(info)
            }
            return apps
        }

        override fun onPostExecute(datas: ArrayList<ShareItem?>) {
            super.onPostExecute(datas)
            // Cleared first, so a repeated load replaces the list instead of appending to it.
            shareApps.clear()
            // doInBackground adds only non-null items, so this cast holds.
            shareApps.addAll(datas as Collection<ShareItem>)
            netiveShareAdapter.setNewData(shareApps)
        }
    }

}
