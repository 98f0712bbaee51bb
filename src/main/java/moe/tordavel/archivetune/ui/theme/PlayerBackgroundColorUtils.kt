/*
 * Nudges a color toward a comfortable player background in HSV, setting a saturation floor and
 * clamping brightness while leaving hue unchanged.
 */
package moe.tordavel.archivetune.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import kotlin.ranges.coerceIn

object PlayerBackgroundColorUtils {
    fun ensureComfortableColor(
        color: Color,
        minLight: Float = 0.15f,
        maxLight: Float = 0.58f
    ): Color {
        val hsv = FloatArray(3)
        android.graphics.Color.colorToHSV(color.toArgb(), hsv)
        
        // Ensure enough saturation
        if (hsv[1] < 0.32f) {
            hsv[1] = 0.32f
        }
        
        // Clamp brightness for comfortable viewing
        hsv[2] = hsv[2].coerceIn(minLight, maxLight)
        
        // HSVToColor without an alpha argument returns an opaque color, so any input transparency
        // is dropped.
        return Color(android.graphics.Color.HSVToColor(hsv))
    }
}
