package app.ui.theme

/**
 * Colours of selectable cards (the VIP price packages): [accentColor] / [highlightColor] mark the chosen
 * card when choosing is on / off, [subtleTextColor] / [cardBackgroundColor] fill the others.
 */
object AppTheme {
    val accentColor: Int = 0xFF8A5EFF.toInt()
    val highlightColor: Int = 0xFFE1BB7C.toInt()
    val subtleTextColor: Int = 0xFFF1ECFF.toInt()
    val cardBackgroundColor: Int = 0xFFFFF8EC.toInt()
}
