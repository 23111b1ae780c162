/*
 * Handles a registered flag. True replaces the NewsShareFragment container with
 * ShareContactFragment and adds that change to the back stack; false shows a toast. When the
 * container is missing, id 0 is passed.
 */
package app.contacts.invite

import app.util3.showToastText

class ReplaceOnResultAction(private val fragment: NewsShareFragment) : ((Boolean) -> Unit) {
    override fun invoke(isRegistered: Boolean) {
        if (isRegistered) {
            fragment.parentFragmentManager.beginTransaction().let {
                it.replace(fragment.container?.id ?: 0, ShareContactFragment())
                it.setReorderingAllowed(true)
                it.addToBackStack(null)
                it.commit()
            }
        } else {
            showToastText("没有找到联系人")
        }
    }
}
