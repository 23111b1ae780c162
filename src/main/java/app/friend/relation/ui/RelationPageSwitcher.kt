/*
 * Turns a tab click into an animated ViewPager move to the same position, reading the fragment's
 * binding at click time.
 */
package app.friend.relation.ui

class RelationPageSwitcher(private val fragment: RelationFragment) :
    RelationAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        fragment.binding.pager.setCurrentItem(position, true)
    }
}
