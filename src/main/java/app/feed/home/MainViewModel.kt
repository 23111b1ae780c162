package app.feed.home

/**
 * The main screen's view model, as UidListHandler names it: MainActivity creates a RelatedUserViewModel.
 */
typealias MainViewModel = RelatedUserViewModel
