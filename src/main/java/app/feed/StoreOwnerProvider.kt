/*
 * Wraps a ViewModelStoreOwner supplier and calls it again on every invoke, without caching the
 * result.
 */
package app.feed

import androidx.lifecycle.ViewModelStoreOwner

internal class StoreOwnerProvider(
    private val storeOwnerProvider: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return storeOwnerProvider()
    }
}
