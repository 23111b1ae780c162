package app.media.filter

/**
 * The recorder screen's beauty settings store; the recorder view model creates it lazily.
 */
class BeautyEditor
