package moe.tordavel.archivetune.ui.theme

import android.content.Context
import android.graphics.Typeface
import androidx.compose.material3.Typography
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import moe.tordavel.archivetune.constants.AppFontPreference
import org.privotia.player.R

/** The app's bundled font (res/font/app_font.ttf). */
val AppFontFamily = FontFamily(Font(R.font.app_font))

/** The bundled font for lyrics (res/font/lyrics_font.ttf). */
val LyricsFontFamily = FontFamily(Font(R.font.lyrics_font))

/** Every text style of the default Material typography, set in [family]. */
fun buildTypography(family: FontFamily): Typography = Typography().run {
    copy(
        displayLarge = displayLarge.copy(fontFamily = family),
        displayMedium = displayMedium.copy(fontFamily = family),
        displaySmall = displaySmall.copy(fontFamily = family),
        headlineLarge = headlineLarge.copy(fontFamily = family),
        headlineMedium = headlineMedium.copy(fontFamily = family),
        headlineSmall = headlineSmall.copy(fontFamily = family),
        titleLarge = titleLarge.copy(fontFamily = family),
        titleMedium = titleMedium.copy(fontFamily = family),
        titleSmall = titleSmall.copy(fontFamily = family),
        bodyLarge = bodyLarge.copy(fontFamily = family),
        bodyMedium = bodyMedium.copy(fontFamily = family),
        bodySmall = bodySmall.copy(fontFamily = family),
        labelLarge = labelLarge.copy(fontFamily = family),
        labelMedium = labelMedium.copy(fontFamily = family),
        labelSmall = labelSmall.copy(fontFamily = family),
    )
}

val AppTypography = buildTypography(AppFontFamily)
val SystemTypography = buildTypography(FontFamily.Default)

/**
 * The family for a CUSTOM preference: the installed typeface of that family name. Null for the
 * other preferences and for a blank name, so the theme falls back to [AppFontFamily].
 */
@Suppress("UNUSED_PARAMETER")
suspend fun loadFontFamily(fontName: String, fontPreference: AppFontPreference, context: Context): FontFamily? {
    if (fontPreference != AppFontPreference.CUSTOM || fontName.isBlank()) return null
    return FontFamily(Typeface.create(fontName.trim(), Typeface.NORMAL))
}
