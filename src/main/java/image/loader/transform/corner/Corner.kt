package image.loader.transform.corner

/** Which corners an inserted image rounds; CORNER_NONE keeps them square. */
enum class Corner {
    CORNER_NONE
}
