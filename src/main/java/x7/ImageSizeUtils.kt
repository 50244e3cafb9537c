package x7

/** Image sizes for display. */
object ImageSizeUtils {
    /** Width and height of a width x height image scaled to maxWidth wide, keeping its ratio. */
    @JvmStatic
    fun scaleSize(width: Int, height: Int, maxWidth: Float): IntArray =
        intArrayOf(maxWidth.toInt(), (height * maxWidth / width).toInt())
}
