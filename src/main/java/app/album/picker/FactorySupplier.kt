/*
 * Supplies the host activity's default view model factory, so the view model is built as if the
 * activity had requested it.
 */
package app.album.picker

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FactorySupplier(val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.run { requireActivity().defaultViewModelProviderFactory }
    }

}
