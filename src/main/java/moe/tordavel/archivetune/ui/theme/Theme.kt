/*
 * Builds the app's Material 3 theme and hands it, with typography, motion and shapes, to
 * ThemedContent. ArchiveTuneTheme picks colors in a fixed order: wallpaper colors on API 31+ when
 * neither a palette nor a non-default seed is given, otherwise a scheme merged from up to four
 * seeds by mergedSeedColorScheme. It then optionally blackens surfaces with pureBlack and animates
 * every color role unless motion is reduced. The font preference and resolved family are published
 * through composition locals so rememberArchiveTuneLyricsFontFamily can read them further down the
 * tree. extractThemeColor and ensureComfortableColor derive and adjust seed colors from artwork.
 */
package moe.tordavel.archivetune.ui.theme

import android.graphics.Bitmap
import android.os.Build
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.MotionScheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.palette.graphics.Palette
import androidx.palette.graphics.Target
import com.materialkolor.PaletteStyle
import com.materialkolor.dynamicColorScheme
import com.materialkolor.ktx.toHct
import moe.tordavel.archivetune.constants.AppFontPreference

/** Default ArchiveTune accent. */
val DefaultThemeColor = Color(0xFFED5564)

/**
 * Static locals: a change to the provided value recomposes the whole provided subtree rather than
 * only readers. Outside ArchiveTuneTheme these defaults apply.
 */
val LocalArchiveTuneFontPreference = staticCompositionLocalOf { AppFontPreference.DEFAULT }
val LocalArchiveTuneFontFamily = staticCompositionLocalOf<FontFamily> { FontFamily.Default }

/**
 * Stores a color as its ARGB Int so it fits a saved-state bundle; restore casts to Int and throws
 * ClassCastException for any other stored type. The Int is sign-extended by toLong, but
 * Color(Long) keeps only the low 32 bits, so 0xFFED5564 round-trips intact.
 */
val ColorSaver = object : Saver<Color, Any> {
    override fun SaverScope.save(value: Color) = value.toArgb()
    override fun restore(value: Any) = Color((value as Int).toLong())
}

/** Ensures accent colors stay readable and expressive regardless of source luminance/saturation. */
fun ensureComfortableColor(
    color: Color,
    minLightness: Float = 0.15f,
    maxLightness: Float = 0.58f,
): Color {
    // The bounds act on HSV value, not HSL lightness. minLightness must not exceed maxLightness,
    // or coerceIn throws. HSVToColor returns a fully opaque color, so any source alpha is dropped.
    // Example: white (H 0, S 0, V 1) becomes S 0.32, V 0.58, roughly RGB (148, 101, 101).
    val hsv = floatArrayOf(0f, 0f, 0f)
    android.graphics.Color.colorToHSV(color.toArgb(), hsv)
    // Raises near-gray inputs to a minimum saturation so the result still reads as an accent.
    hsv[1] = hsv[1].coerceAtLeast(0.32f)
    hsv[2] = hsv[2].coerceIn(minLightness, maxLightness)
    return Color(android.graphics.Color.HSVToColor(hsv))
}

/**
 * Resolves colors, fonts, motion and shapes from the given preferences and wraps content in them.
 * Color work is remembered per input key so only the affected stage recomputes when one preference
 * changes.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun ArchiveTuneTheme(
    darkTheme: Boolean = true,
    usePureBlack: Boolean = true,
    seedColor: Color = DefaultThemeColor,
    palette: ThemeSeedPalette? = null,
    reducedMotion: Boolean = false,
    fontPreference: AppFontPreference = AppFontPreference.DEFAULT,
    fontName: String = "",
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    // Dynamic color needs an exact match with DefaultThemeColor; any other seed, even one
    // differing by a single channel, switches to the seed-based scheme.
    val useDynamicColor = palette == null && seedColor == DefaultThemeColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    // Starts as null, so a CUSTOM font first renders with AppFontFamily and recomposes once
    // loadFontFamily returns. The load restarts whenever context, preference or name changes.
    val loadedFontFamily = produceState<FontFamily?>(null, context, fontPreference, fontName) {
        value = loadFontFamily(fontName, fontPreference, context)
    }.value
    val resolvedFamily = remember(fontPreference, loadedFontFamily) {
        when (fontPreference) {
            AppFontPreference.DEFAULT -> AppFontFamily
            AppFontPreference.SYSTEM -> FontFamily.Default
            AppFontPreference.CUSTOM -> loadedFontFamily ?: AppFontFamily
        }
    }

    // Compares against the two stock families to reuse prebuilt typographies; only a loaded custom
    // family pays for buildTypography.
    val typography = remember(resolvedFamily) {
        when {
            resolvedFamily == AppFontFamily -> AppTypography
            resolvedFamily == FontFamily.Default -> SystemTypography
            else -> buildTypography(resolvedFamily)
        }
    }

    val motionScheme = remember(reducedMotion) {
        if (reducedMotion) DisabledMotionScheme else MotionScheme.expressive()
    }

    // Used only by the single-seed branch below. Its value equals paletteStyleFor(seedColor), so
    // all four seed schemes there share one style.
    val generatedStyle = remember(palette, seedColor) {
        paletteStyleFor(palette?.primary ?: seedColor)
    }

    // With a palette, each role group gets its own seed; without one, the same seed feeds all
    // four, giving a scheme close to a single-seed one.
    val baseColorScheme = remember(palette, seedColor, darkTheme) {
        if (palette != null) {
            mergedSeedColorScheme(
                primarySeed = palette.primary,
                secondarySeed = palette.secondary,
                tertiarySeed = palette.tertiary,
                neutralSeed = palette.neutral,
                darkTheme = darkTheme,
                style = paletteStyleFor(palette.primary),
            )
        } else {
            mergedSeedColorScheme(
                primarySeed = seedColor,
                secondarySeed = seedColor,
                tertiarySeed = seedColor,
                neutralSeed = seedColor,
                darkTheme = darkTheme,
                style = generatedStyle,
            )
        }
    }

    // Not remembered, so the dynamic scheme is rebuilt from the context on each recomposition of
    // this function.
    val selectedColorScheme = if (useDynamicColor) {
        // Wallpaper-based colors when no custom seed is set (API 31+).
        if (darkTheme) {
            dynamicDarkColorScheme(context)
        } else {
            dynamicLightColorScheme(context)
        }
    } else {
        baseColorScheme
    }

    // Pure black applies only in dark theme; a light theme ignores usePureBlack.
    val colorScheme = remember(selectedColorScheme, usePureBlack, darkTheme) {
        if (darkTheme && usePureBlack) pureBlack(selectedColorScheme, true) else selectedColorScheme
    }

    // With reduced motion, color changes apply instantly. Otherwise each role is animated
    // separately from its previous value, so switching seeds or dark mode fades smoothly instead
    // of jumping.
    val animatedColorScheme = if (reducedMotion) {
        colorScheme
    } else {
        // Effects spec (not spatial) because color should not overshoot.
        val effectsSpec = motionScheme.defaultEffectsSpec<Color>()
        val primary by animateColorAsState(colorScheme.primary, effectsSpec, label = "primary")
        val onPrimary by animateColorAsState(colorScheme.onPrimary, effectsSpec, label = "onPrimary")
        val primaryContainer by animateColorAsState(colorScheme.primaryContainer, effectsSpec, label = "primaryContainer")
        val onPrimaryContainer by animateColorAsState(colorScheme.onPrimaryContainer, effectsSpec, label = "onPrimaryContainer")
        val inversePrimary by animateColorAsState(colorScheme.inversePrimary, effectsSpec, label = "inversePrimary")
        val secondary by animateColorAsState(colorScheme.secondary, effectsSpec, label = "secondary")
        val onSecondary by animateColorAsState(colorScheme.onSecondary, effectsSpec, label = "onSecondary")
        val secondaryContainer by animateColorAsState(colorScheme.secondaryContainer, effectsSpec, label = "secondaryContainer")
        val onSecondaryContainer by animateColorAsState(colorScheme.onSecondaryContainer, effectsSpec, label = "onSecondaryContainer")
        val tertiary by animateColorAsState(colorScheme.tertiary, effectsSpec, label = "tertiary")
        val onTertiary by animateColorAsState(colorScheme.onTertiary, effectsSpec, label = "onTertiary")
        val tertiaryContainer by animateColorAsState(colorScheme.tertiaryContainer, effectsSpec, label = "tertiaryContainer")
        val onTertiaryContainer by animateColorAsState(colorScheme.onTertiaryContainer, effectsSpec, label = "onTertiaryContainer")
        val background by animateColorAsState(colorScheme.background, effectsSpec, label = "background")
        val onBackground by animateColorAsState(colorScheme.onBackground, effectsSpec, label = "onBackground")
        val surface by animateColorAsState(colorScheme.surface, effectsSpec, label = "surface")
        val onSurface by animateColorAsState(colorScheme.onSurface, effectsSpec, label = "onSurface")
        val surfaceVariant by animateColorAsState(colorScheme.surfaceVariant, effectsSpec, label = "surfaceVariant")
        val onSurfaceVariant by animateColorAsState(colorScheme.onSurfaceVariant, effectsSpec, label = "onSurfaceVariant")
        val surfaceTint by animateColorAsState(colorScheme.surfaceTint, effectsSpec, label = "surfaceTint")
        val inverseSurface by animateColorAsState(colorScheme.inverseSurface, effectsSpec, label = "inverseSurface")
        val inverseOnSurface by animateColorAsState(colorScheme.inverseOnSurface, effectsSpec, label = "inverseOnSurface")
        val error by animateColorAsState(colorScheme.error, effectsSpec, label = "error")
        val onError by animateColorAsState(colorScheme.onError, effectsSpec, label = "onError")
        val errorContainer by animateColorAsState(colorScheme.errorContainer, effectsSpec, label = "errorContainer")
        val onErrorContainer by animateColorAsState(colorScheme.onErrorContainer, effectsSpec, label = "onErrorContainer")
        val outline by animateColorAsState(colorScheme.outline, effectsSpec, label = "outline")
        val outlineVariant by animateColorAsState(colorScheme.outlineVariant, effectsSpec, label = "outlineVariant")
        val scrim by animateColorAsState(colorScheme.scrim, effectsSpec, label = "scrim")
        val surfaceBright by animateColorAsState(colorScheme.surfaceBright, effectsSpec, label = "surfaceBright")
        val surfaceDim by animateColorAsState(colorScheme.surfaceDim, effectsSpec, label = "surfaceDim")
        val surfaceContainer by animateColorAsState(colorScheme.surfaceContainer, effectsSpec, label = "surfaceContainer")
        val surfaceContainerLow by animateColorAsState(colorScheme.surfaceContainerLow, effectsSpec, label = "surfaceContainerLow")
        val surfaceContainerLowest by animateColorAsState(colorScheme.surfaceContainerLowest, effectsSpec, label = "surfaceContainerLowest")
        val surfaceContainerHigh by animateColorAsState(colorScheme.surfaceContainerHigh, effectsSpec, label = "surfaceContainerHigh")
        val surfaceContainerHighest by animateColorAsState(colorScheme.surfaceContainerHighest, effectsSpec, label = "surfaceContainerHighest")
        // Rebuilt every frame of an animation from the animated values; a role left out here would
        // fall back to the ColorScheme constructor's default instead of following the theme.
        ColorScheme(
            primary = primary,
            onPrimary = onPrimary,
            primaryContainer = primaryContainer,
            onPrimaryContainer = onPrimaryContainer,
            inversePrimary = inversePrimary,
            secondary = secondary,
            onSecondary = onSecondary,
            secondaryContainer = secondaryContainer,
            onSecondaryContainer = onSecondaryContainer,
            tertiary = tertiary,
            onTertiary = onTertiary,
            tertiaryContainer = tertiaryContainer,
            onTertiaryContainer = onTertiaryContainer,
            background = background,
            onBackground = onBackground,
            surface = surface,
            onSurface = onSurface,
            surfaceVariant = surfaceVariant,
            onSurfaceVariant = onSurfaceVariant,
            surfaceTint = surfaceTint,
            inverseSurface = inverseSurface,
            inverseOnSurface = inverseOnSurface,
            error = error,
            onError = onError,
            errorContainer = errorContainer,
            onErrorContainer = onErrorContainer,
            outline = outline,
            outlineVariant = outlineVariant,
            scrim = scrim,
            surfaceBright = surfaceBright,
            surfaceDim = surfaceDim,
            surfaceContainer = surfaceContainer,
            surfaceContainerHigh = surfaceContainerHigh,
            surfaceContainerHighest = surfaceContainerHighest,
            surfaceContainerLow = surfaceContainerLow,
            surfaceContainerLowest = surfaceContainerLowest,
        )
    }

    // Fixed corner radii, remembered without keys since they depend on no input.
    val expressiveShapes = remember {
        Shapes(
            extraSmall = RoundedCornerShape(8.dp),
            small = RoundedCornerShape(12.dp),
            medium = RoundedCornerShape(16.dp),
            large = RoundedCornerShape(24.dp),
            extraLarge = RoundedCornerShape(32.dp),
        )
    }

    // Publishes the resolved family, not the loaded one, so readers see the same fallback the
    // typography uses while a custom font is loading.
    CompositionLocalProvider(
        LocalArchiveTuneFontPreference provides fontPreference,
        LocalArchiveTuneFontFamily provides resolvedFamily,
    ) {
        ThemedContent(
            colorScheme = animatedColorScheme,
            darkTheme = darkTheme,
            usePureBlack = usePureBlack,
            motionScheme = motionScheme,
            shapes = expressiveShapes,
            typography = typography,
            content = content,
        )
    }
}

/**
 * Palette generation runs synchronously on the calling thread. Swatches are tried from vibrant,
 * dominant, muted, then lighter and darker variants; the first non-null wins.
 */
fun extractThemeColor(bitmap: Bitmap): Color {
    val palette = Palette.Builder(bitmap).maximumColorCount(16).generate()
    val extractedColor = palette.getSwatchForTarget(Target.VIBRANT)
        ?: palette.dominantSwatch
        ?: palette.getSwatchForTarget(Target.MUTED)
        ?: palette.getSwatchForTarget(Target.LIGHT_VIBRANT)
        ?: palette.getSwatchForTarget(Target.DARK_VIBRANT)
        ?: palette.getSwatchForTarget(Target.LIGHT_MUTED)
        ?: palette.getSwatchForTarget(Target.DARK_MUTED)

    // Swatch rgb is an opaque ARGB Int; the DefaultThemeColor fallback applies when no swatch
    // exists at all.
    return extractedColor?.let { Color(it.rgb.toLong()) } ?: DefaultThemeColor
}

/**
 * isAmoled is off because pure black is applied separately by pureBlack, and contrastLevel 0.0
 * keeps the library's standard contrast.
 */
fun materialKolorScheme(
    seedColor: Color,
    darkTheme: Boolean,
    style: PaletteStyle,
) = dynamicColorScheme(
    seedColor = seedColor,
    isDark = darkTheme,
    isAmoled = false,
    style = style,
    contrastLevel = 0.0,
)

/**
 * Each role group comes from its own seed's full scheme. Secondary and tertiary take the primary
 * tones of their seed's scheme, so they keep that seed's own hue and chroma. Neutral roles come
 * from the neutral seed, while error and surfaceTint follow the primary seed. Only the primary
 * scheme uses the passed style; the others pick theirs from their seed.
 */
fun mergedSeedColorScheme(
    primarySeed: Color,
    secondarySeed: Color,
    tertiarySeed: Color,
    neutralSeed: Color,
    darkTheme: Boolean,
    style: PaletteStyle,
): ColorScheme {
    val primaryScheme = materialKolorScheme(primarySeed, darkTheme, style)
    val secondaryScheme = materialKolorScheme(
        secondarySeed,
        darkTheme,
        paletteStyleFor(secondarySeed),
    )
    val tertiaryScheme = materialKolorScheme(
        tertiarySeed,
        darkTheme,
        paletteStyleFor(tertiarySeed),
    )
    val neutralScheme = materialKolorScheme(
        neutralSeed,
        darkTheme,
        paletteStyleFor(neutralSeed),
    )

    return ColorScheme(
        primary = primaryScheme.primary,
        onPrimary = primaryScheme.onPrimary,
        primaryContainer = primaryScheme.primaryContainer,
        onPrimaryContainer = primaryScheme.onPrimaryContainer,
        inversePrimary = primaryScheme.inversePrimary,
        secondary = secondaryScheme.primary,
        onSecondary = secondaryScheme.onPrimary,
        secondaryContainer = secondaryScheme.primaryContainer,
        onSecondaryContainer = secondaryScheme.onPrimaryContainer,
        tertiary = tertiaryScheme.primary,
        onTertiary = tertiaryScheme.onPrimary,
        tertiaryContainer = tertiaryScheme.primaryContainer,
        onTertiaryContainer = tertiaryScheme.onPrimaryContainer,
        background = neutralScheme.background,
        onBackground = neutralScheme.onBackground,
        surface = neutralScheme.surface,
        onSurface = neutralScheme.onSurface,
        surfaceVariant = neutralScheme.surfaceVariant,
        onSurfaceVariant = neutralScheme.onSurfaceVariant,
        inverseSurface = neutralScheme.inverseSurface,
        inverseOnSurface = neutralScheme.inverseOnSurface,
        surfaceBright = neutralScheme.surfaceBright,
        surfaceDim = neutralScheme.surfaceDim,
        surfaceContainer = neutralScheme.surfaceContainer,
        surfaceContainerLow = neutralScheme.surfaceContainerLow,
        surfaceContainerLowest = neutralScheme.surfaceContainerLowest,
        surfaceContainerHigh = neutralScheme.surfaceContainerHigh,
        surfaceContainerHighest = neutralScheme.surfaceContainerHighest,
        outline = neutralScheme.outline,
        outlineVariant = neutralScheme.outlineVariant,
        error = primaryScheme.error,
        onError = primaryScheme.onError,
        errorContainer = primaryScheme.errorContainer,
        onErrorContainer = primaryScheme.onErrorContainer,
        scrim = neutralScheme.scrim,
        surfaceTint = primaryScheme.surfaceTint,
    )
}

/**
 * Chooses a style from HCT chroma so grayish seeds do not get tinted. A pure gray (chroma 0) gives
 * Monochrome, chroma 4 to just under 12 gives Neutral, and anything from 12 upward gives
 * TonalSpot.
 */
fun paletteStyleFor(color: Color): PaletteStyle {
    val chroma = color.toHct().chroma
    return when {
        chroma < 4.0 -> PaletteStyle.Monochrome
        chroma < 12.0 -> PaletteStyle.Neutral
        else -> PaletteStyle.TonalSpot
    }
}

/**
 * With enabled false the same scheme instance is returned. Otherwise every background, surface and
 * container role becomes black, and the content colors on containers become white to stay
 * readable. surfaceTint turns transparent so tonal elevation adds no tint. The inverse surface is
 * also black, with onSurface as its content color.
 */
fun pureBlack(scheme: ColorScheme, enabled: Boolean): ColorScheme =
    if (!enabled) {
        scheme
    } else scheme.copy(
        background = Color.Black,
        onBackground = scheme.onBackground,
        surface = Color.Black,
        onSurface = scheme.onSurface,
        surfaceVariant = Color.Black,
        onSurfaceVariant = scheme.onSurfaceVariant,
        surfaceTint = Color.Transparent,
        inverseSurface = Color.Black,
        inverseOnSurface = scheme.onSurface,
        primaryContainer = Color.Black,
        onPrimaryContainer = Color.White,
        secondaryContainer = Color.Black,
        onSecondaryContainer = Color.White,
        tertiaryContainer = Color.Black,
        onTertiaryContainer = Color.White,
        errorContainer = Color.Black,
        onErrorContainer = Color.White,
        outline = scheme.outline,
        outlineVariant = scheme.outlineVariant,
        surfaceBright = Color.Black,
        surfaceDim = Color.Black,
        surfaceContainerLowest = Color.Black,
        surfaceContainerLow = Color.Black,
        surfaceContainer = Color.Black,
        surfaceContainerHigh = Color.Black,
        surfaceContainerHighest = Color.Black,
    )

/**
 * Font family for lyrics: [LyricsFontFamily] when [AppFontPreference.DEFAULT] is active,
 * otherwise the font family currently provided by the theme.
 */
@Composable
fun rememberArchiveTuneLyricsFontFamily(): FontFamily {
    // Reads the values provided by ArchiveTuneTheme; outside it the locals' defaults apply.
    val pref = LocalArchiveTuneFontPreference.current
    val customFamily = LocalArchiveTuneFontFamily.current
    return remember(pref, customFamily) {
        if (pref == AppFontPreference.DEFAULT) LyricsFontFamily else customFamily
    }
}
