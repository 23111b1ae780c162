package app.contacts.invite

class ReplaceWithEmptyAction(private val fragment: NewsShareFragment) : (() -> Unit) {
    override fun invoke() {
        fragment.parentFragmentManager.beginTransaction().let {
            // Falls back to id 0 when the fragment has no container.
            it.l(fragment.container?.id ?: 0, ShareSuccessFragment())
            it.p = true
            it.e()
        }
    }
}
