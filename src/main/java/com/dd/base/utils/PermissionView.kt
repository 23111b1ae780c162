/*
 * Custom layout that inflates a permission widget and shows text explaining why a chosen
 * permission is requested. The caller picks the permission through setType, which stores its code
 * and matches it against the known PermissionDesc codes to select a message.
 */
package com.dd.base.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView

import app.device.PermissionDesc

import com.talvetra.biz.pop.R

/**
 * Both constructor parameters are required, so the view is built with attributes, as when it is
 * inflated from XML.
 */
class PermissionView @JvmOverloads constructor(
    con: Context,
    abb: AttributeSet
) : RelativeLayout(con, abb) {

    /**
     * Until setType runs, this default code has no effect on the shown text.
     */
    private var permissionType = PermissionDesc.PERMISSION_DESC_RECORD_AUDIO.code
    private var descView: TextView? = null
    init {
        // Inflating with attachToRoot false and then adding the view puts the layout's root inside
        // this RelativeLayout.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_permission_widget, this, false))
        descView = findViewById(R.id.tv_permission_desc)
    }

    fun setType(type: PermissionDesc) {
        permissionType = type.code
        // Codes not listed here fall to the last branch, which asks for camera and recording
        // permissions.
        descView?.text = when(permissionType){
            PermissionDesc.PERMISSION_DESC_PHONE.code ->{
                "为了完成必要的账号安全检查，保障您的账号安全，请授权我们使用您的电话权限。"
            }
            PermissionDesc.PERMISSION_DESC_CAMERA.code -> {
                "该应用需要您的相机权限协助你上传头像、发送图片，以及将您在应用内保存的图片保存到相册"
            }
            PermissionDesc.PERMISSION_DESC_RECORD_AUDIO.code -> {
                "咕嘎需要使用录音权限，以正常使用语音、视频等功能。"
            }
            PermissionDesc.PERMISSION_DESC_STORAGE.code -> {
                "该应用需要您的相册权限协助你上传头像、发送图片，以及将您在应用内保存的图片保存到相册"
            }
            PermissionDesc.PERMISSION_DESC_LOCATION.code -> {
                "为您提供附近的人、附近动态、附近视频/语音房以及发动态时标记位置等基于地理位置信息的相关功能，请授权我们使用您的地理位置权限。"
            }
            PermissionDesc.PERMISSION_DESC_NOTIFICATION_SERVICE.code -> {
                "获取通知权限，便于系统及时通知您在app内的相关消息"
            }
            PermissionDesc.PERMISSION_DESC_READ_CONTACTS.code -> {
                "该应用为熟人社交app，获取通讯录后将帮助系统为您找到通讯录好友中同时在平台的好友，不会保存您的通讯录内容"
            }
            PermissionDesc.PERMISSION_DESC_CAMERA_AND_STORAGE.code -> {
                "该应用需要您的相机权限、存储权限，用于协助你上传头像、发送图片，以及将您在应用内保存的图片保存到相册。"
            }
            else -> {
                "咕嘎需要开启相机和录音权限，以正常使用语音、视频等功能。"
            }

        }
    }
}
