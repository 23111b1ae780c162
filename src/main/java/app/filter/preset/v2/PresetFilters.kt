/*
 * Keeps static beauty-engine configuration: a map from engine effect keys to snake_case names, a
 * map of starting intensities for most of those keys, a fallback pair, and a list of eight preset
 * filters. All are @JvmField companion fields, so Java callers read them as plain static fields.
 * Each preset filter's path is built under the app's files directory when the companion is first
 * touched, so AppContextHolder.context must already be set by then.
 */
package app.filter.preset.v2

import app.device.util.AppContextHolder
import com.momo.mcamera.filtermanager.MMPresetFilter

class PresetFilters {
    companion object {
        /**
         * Lookup runs one way, from engine key to snake_case name; finding a key from a name would
         * need a scan of the values.
         */
        @JvmField
        val effectNameMap = hashMapOf<String, String>().apply {
            put("smooth","skin_smooth")
            put("Internal_Deform_Overall","thin_face")
            put("Internal_Deform_Eye","big_eye")
            put("Internal_Deform_Face","jaw_shape")
            put("sharp","skin_sharpen")
            put("whiten","skin_whitening")
            put("Internal_Deform_CutFace","face_width")
            put("Internal_Deform_Zoom_Cheekbone","cheekbone_width")
            put("Internal_Deform_Zoom_Jawbone","jaw_width")
            put("Internal_Deform_Nose","nose_width")
            put("Internal_Deform_MovNose","nose_lift")
            put("Internal_Deform_ZoomMouth","mouth_size")
            put("Internal_Deform_Chin","chin_length")
            put("Internal_Deform_Forehead","forehead")
            put("BEF_BEAUTY_REMOVE_POUCH","remove_pouch")
            put("BEF_BEAUTY_SMILES_FOLDS","remove_nasolabial_floads")
        }

        /**
         * Holds 14 of the 16 keys in effectNameMap; Internal_Deform_Face and
         * Internal_Deform_MovNose have no entry, so get returns null for them. Example:
         * get("sharp") gives 0.01F.
         */
        @JvmField
        val intensityMap = hashMapOf<String, Float>().apply {
            put("Internal_Deform_Overall",0.2F)
            put("Internal_Deform_Zoom_Cheekbone",0.1F)
            put("Internal_Deform_CutFace",0.2F)
            put("BEF_BEAUTY_SMILES_FOLDS",0.1F)
            put("BEF_BEAUTY_REMOVE_POUCH",0.3F)
            put("sharp",0.01F)
            put("Internal_Deform_Eye",0.12F)
            put("smooth",0.14F)
            put("whiten",0.14F)
            put("Internal_Deform_Forehead",1.0F)
            put("Internal_Deform_Chin",0.12F)
            put("Internal_Deform_Nose",0.51F)
            put("Internal_Deform_ZoomMouth",0.39F)
            put("Internal_Deform_Zoom_Jawbone",0.04F)
        }

        /**
         * Type is inferred as Pair<Int, Float>, with first 0 and second 0.1F.
         */
        @JvmField
        val defaultIntensity = Pair(0, 0.1F)

        /**
         * Each id matches its file stem, e.g. mFilterId "zrqx" pairs with engineFilters/zrqx.png;
         * the paths are fixed once at init and do not follow later changes to filesDir.
         */
        @JvmField
        val presetFilters = arrayListOf(
            MMPresetFilter().apply {
                mFilterId = "zrqx"
                zipPath = "${AppContextHolder.context.filesDir.absolutePath}/engineFilters/zrqx.png"
            },
            MMPresetFilter().apply {
                mFilterId = "nldl"
                zipPath = "${AppContextHolder.context.filesDir.absolutePath}/engineFilters/nldl.png"
            },
            MMPresetFilter().apply {
                mFilterId = "blyh"
                zipPath = "${AppContextHolder.context.filesDir.absolutePath}/engineFilters/blyh.png"
            },

            MMPresetFilter().apply {
                mFilterId = "crdf"
                zipPath = "${AppContextHolder.context.filesDir.absolutePath}/engineFilters/crdf.png"
            },
            MMPresetFilter().apply {
                mFilterId = "zrml"
                zipPath = "${AppContextHolder.context.filesDir.absolutePath}/engineFilters/zrml.png"
            },
            MMPresetFilter().apply {
                mFilterId = "qcdy"
                zipPath = "${AppContextHolder.context.filesDir.absolutePath}/engineFilters/qcdy.png"
            },
            MMPresetFilter().apply {
                mFilterId = "prxd"
                zipPath = "${AppContextHolder.context.filesDir.absolutePath}/engineFilters/prxd.png"
            },
            MMPresetFilter().apply {
                mFilterId = "tmkr"
                zipPath = "${AppContextHolder.context.filesDir.absolutePath}/engineFilters/tmkr.png"
            }
        )
    }
}
