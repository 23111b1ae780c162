/*
 * Posts each loaded PersonalBean to personalLive unchanged; postValue lets this run from a
 * background thread.
 */
package app.feed.viewmodel

import com.talvetra.biz.pop.profile.mine.bean.PersonalBean

class PersonalLoadedHandler(private val viewModel: PersonalViewModel) :
    Function1<PersonalBean, Unit> {
    override fun invoke(personalBean: PersonalBean) {
        viewModel.personalLive.postValue(personalBean)
    }
}
