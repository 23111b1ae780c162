/*
 * Supplies the host activity's ViewModelStore, scoping the view model to the activity instead of
 * this fragment.
 */
package app.album.picker

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreSupplier(val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.run { requireActivity().viewModelStore }
    }

}
