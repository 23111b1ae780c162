/*
 * Holds one process-wide ObjectBox store, which stays null until something assigns it.
 */
package app.core.store

import io.objectbox.BoxStore

object BoxStoreHolder {
    var boxStore:BoxStore?=null
}
