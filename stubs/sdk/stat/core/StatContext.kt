// Stand-in for the maker's statistics SDK (package stat, not served by any registry): plain; it keeps the context the
// app hands it.
package stat.core

import android.content.Context

object StatContext {
    @JvmStatic
    var context: Context? = null
}
