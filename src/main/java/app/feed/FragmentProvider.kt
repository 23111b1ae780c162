/*
 * Wraps one fixed Fragment as a function that returns it on every call.
 */
package app.feed

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
