/*
 * Replaces the NewsShareFragment container with ShareSuccessFragment without adding to the back
 * stack, so Back cannot undo this replacement.
 */
package app.contacts.invite

class ReplaceWithEmptyAction(private val fragment: NewsShareFragment) : (() -> Unit) {
    override fun invoke() {
        fragment.parentFragmentManager.beginTransaction().let {
            it.replace(fragment.container?.id ?: 0, ShareSuccessFragment())
            it.setReorderingAllowed(true)
            it.commit()
        }
    }
}
