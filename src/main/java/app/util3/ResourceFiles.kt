/*
 * Works out where a cached resource lives: a CDN image address built from a config's hash, or a
 * file on disk. The disk folders are a private "mm_source" directory with "zip" and "processing"
 * subfolders, and an external "cvcenter" folder. Each folder path is worked out on first use,
 * created if missing, and kept in top-level vars that every caller shares. Each file helper then
 * joins its cached folder with the item's name.
 */
package app.util3

import android.content.Context
import app.resource.CacheItem
import app.resource.FileTypes
import defaults.BaseConfig
import defaults.DefaultConfig
import java.io.File
import tasks.ContextHelper

/**
 * Returns null for a null config, a DefaultConfig or a missing hash. Otherwise the hash's first
 * two and next two characters become nested folders: hash "abcd12" with ext "png" gives
 * .../ab/cd/abcd12.png. The hash needs at least four characters.
 */
fun getTopicImageUrl(config: BaseConfig?): String? {
    config ?: return null
    return when (config) {
        is DefaultConfig -> {
            null
        }
        else -> {
            val hash = config.hash ?: return null
            val suffix = config.ext
            "http://img.cdn.example/resource/" +
                    hash.substring(0, 2) +
                    "/" + hash.substring(2, 4) +
                    "/" + hash + "." + suffix
        }
    }
}

var mwwSourceDirPath: String? = null
var processingDirPath: String? = null
var zipDirPath: String? = null
var cvcenterDirPath: String? = null

val mwwSourceDir: String?
    get() {
        // Worked out once; later reads reuse the stored path.
        if (mwwSourceDirPath == null) {
            mwwSourceDirPath =
                ContextHelper.context.getDir("mm_source", Context.MODE_PRIVATE)
                    .absolutePath
        }
        return mwwSourceDirPath
    }

val processingDir: String?
    get() {
        if (processingDirPath == null) {
            val file = File(mwwSourceDir, "processing")
            if (!file.isDirectory) {
                file.mkdirs()
            }
            processingDirPath = file.absolutePath
        }
        return processingDirPath
    }

fun getTargetFile(item: CacheItem): File {
    // Zip-type items go under the "zip" subfolder; all others go straight into the source
    // directory.
    return if (FileTypes.isZipType(item.type)) getZipFile(item) else getMwwSourceFile(item)
}

fun getZipFile(item: CacheItem): File {
    if (zipDirPath == null) {
        val file = File(mwwSourceDir, "zip")
        if (!file.isDirectory) {
            file.mkdirs()
        }
        zipDirPath = file.absolutePath
    }
    return File(zipDirPath, item.name)
}

fun getMwwSourceFile(item: CacheItem): File {
    return File(mwwSourceDir, item.name)
}

fun getCvcenterFile(item: CacheItem): File {
    if (cvcenterDirPath == null) {
        var file = ContextHelper.context.getExternalFilesDir("cvcenter")
        if (file == null) {
            file = File(ContextHelper.context.filesDir, "cvcenter")
        }
        val parentDir = File(file.toString(), ".mm_sdk_source")
        if (!parentDir.isDirectory) {
            parentDir.mkdirs()
        }
        // If the folder still could not be made, the path is returned without being stored, so the
        // next call tries again.
        if (!parentDir.isDirectory) {
            return File(parentDir.absolutePath, item.name)
        }
        cvcenterDirPath = parentDir.absolutePath
    }
    return File(cvcenterDirPath, item.name)
}

fun getApplyFile(item: CacheItem): File {
    // Apply and tmp files share the processing folder and differ only by suffix.
    return File(processingDir, item.name + "_apply")
}

fun getTmpFile(item: CacheItem): File {
    return File(processingDir, item.name + "_tmp")
}

