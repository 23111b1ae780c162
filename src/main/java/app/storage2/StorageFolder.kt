package app.storage2

/**
 * App folders under the files directory that captured and edited photos are written to.
 */
enum class StorageFolder(val path: String) {
    TALVETRA_AVATAR_THUMB("avatar/thumb"),
    TALVETRA_FILES_EMOJI("files/emoji"),
    IMOMO_FILES_USER_PHOTOS("files/user_photos")
}
