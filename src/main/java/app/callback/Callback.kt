package app.callback

/**
 * Result handlers of one request: the caller sets them, the request notifies one of them.
 */
class Callback<T> {

    private var onSuccess: ((T) -> Unit)? = null

    private var onFailure: ((Throwable) -> Unit)? = null

    fun setOnSuccess(block: (T) -> Unit): Callback<T> {
        onSuccess = block
        return this
    }

    fun setOnFailure(block: (Throwable) -> Unit): Callback<T> {
        onFailure = block
        return this
    }

    fun notifySuccess(data: T) {
        onSuccess?.invoke(data)
    }

    fun notifyFailure(e: Throwable) {
        onFailure?.invoke(e)
    }
}
