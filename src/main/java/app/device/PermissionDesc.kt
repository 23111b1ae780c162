package app.device

/** The reason shown before a runtime permission is asked; PermissionView picks its text by code. */
enum class PermissionDesc(val code: Int) {
    PERMISSION_DESC_PHONE(1),
    PERMISSION_DESC_CAMERA(2),
    PERMISSION_DESC_RECORD_AUDIO(3),
    PERMISSION_DESC_STORAGE(4),
    PERMISSION_DESC_LOCATION(5),
    PERMISSION_DESC_NOTIFICATION_SERVICE(6),
    PERMISSION_DESC_READ_CONTACTS(7),
    PERMISSION_DESC_CAMERA_AND_STORAGE(8)
}
