// Stand-in for the maker's statistics SDK (package stat, not served by any registry): plain; it keeps the user id the
// app hands it and reports nothing.
package stat

object Constants {
    @JvmStatic
    var userId: String = ""
}
