package app.device

object StringUtils {
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !isEmpty(text)

    @JvmStatic
    fun hasValue(text: CharSequence?): Boolean = !text.isNullOrBlank()

    @JvmStatic
    fun isEqual(a: String?, b: String?): Boolean = a == b

    /** Two nulls are not equal here, so a missing id never matches another missing id. */
    @JvmStatic
    fun equalsSafe(a: String?, b: String?): Boolean = a != null && a == b
}

fun CharSequence?.isNotNullOrEmpty(): Boolean = StringUtils.isNotEmpty(this)
