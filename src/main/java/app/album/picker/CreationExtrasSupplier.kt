/*
 * Supplies CreationExtras for the view model lookup, preferring the given supplier and otherwise
 * using the host activity's defaults.
 */
package app.album.picker

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasSupplier(initialSupplier: (() -> CreationExtras)? = null, val fragment: Fragment) : () -> CreationExtras {
    val supplier = initialSupplier
    override fun invoke(): CreationExtras {
        // requireActivity throws if the fragment is not attached at the time of the call.
        return supplier?.invoke() ?: fragment.run { requireActivity().defaultViewModelCreationExtras }
    }

}
