/*
 * Turns a whole-number id into one small piece of Compose UI for the aod_customize settings: a
 * text label, a decorative icon or, for one id, a complete preference row. Each instance fixes its
 * id when it is built and holds a composable lambda that branches on that id. invoke passes the
 * Composer and change flags straight to that lambda, so an instance can be used anywhere a
 * (Composer, Int) -> Unit slot function is expected. Strings and drawables are looked up during
 * composition, not when the instance is built.
 */
package moe.tordavel.archivetune.ui.screens.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import moe.tordavel.archivetune.ui.component.PreferenceEntry
import org.privotia.player.R

/**
 * The id is a val that is never reassigned, so an instance always draws the same slot. Callers
 * choose what appears only through this number, and building the instance draws nothing by itself.
 */
internal class AodCustomizedScreenSlot(val id: Int) : Function2<Composer, Int, Unit> {
    // Content picked by id; the Compose compiler turns this into a (Composer, Int) function.
    private val content: @Composable () -> Unit = {
        when (id) {
            0 -> {
                // Text branches call stringResource inside composition, so the label follows the
                // current locale and configuration each time it is composed.
                androidx.compose.material3.Text(
                    text = androidx.compose.ui.res.stringResource(R.string.aod_customize_show_progress),
                )
            }

            1 -> {
                // Icons pass a null contentDescription, which marks them as decorative, so
                // accessibility services do not announce them.
                androidx.compose.material3.Icon(
                    painter = androidx.compose.ui.res.painterResource(R.drawable.format_align_center),
                    contentDescription = null,
                )
            }

            2 -> {
                androidx.compose.material3.Text(
                    text =
                    androidx.compose.ui.res.stringResource(R.string.aod_customize_text_alignment),
                )
            }

            3 -> {
                androidx.compose.material3.Icon(
                    painter = androidx.compose.ui.res.painterResource(R.drawable.arrow_back),
                    contentDescription = null,
                )
            }

            4 -> {
                // Ids 4 and 5 draw the same drawable, but their branches are separate, so changing
                // one leaves the other as it is. The same holds for ids 1 and 8, 10 and 20, 12 and
                // 18, 15 and 16, and 21 and 28.
                androidx.compose.material3.Icon(
                    painter = androidx.compose.ui.res.painterResource(R.drawable.text_fields),
                    contentDescription = null,
                )
            }

            5 -> {
                androidx.compose.material3.Icon(
                    painter = androidx.compose.ui.res.painterResource(R.drawable.text_fields),
                    contentDescription = null,
                )
            }

            6 -> {
                androidx.compose.material3.Icon(
                    painter = androidx.compose.ui.res.painterResource(R.drawable.image),
                    contentDescription = null,
                )
            }

            7 -> {
                androidx.compose.material3.Icon(
                    painter = androidx.compose.ui.res.painterResource(R.drawable.replay),
                    contentDescription = null,
                )
            }

            8 -> {
                androidx.compose.material3.Icon(
                    painter = androidx.compose.ui.res.painterResource(R.drawable.format_align_center),
                    contentDescription = null,
                )
            }

            9 -> {
                androidx.compose.material3.Icon(
                    painter = androidx.compose.ui.res.painterResource(R.drawable.drag_handle),
                    contentDescription = null,
                )
            }

            10 -> {
                androidx.compose.material3.Icon(
                    painter = androidx.compose.ui.res.painterResource(R.drawable.blur_on),
                    contentDescription = null,
                )
            }

            // Text ids are spread through the range (0, 2, 11, 13, 14, 17, 19, 22, 24 and else)
            // instead of sitting together, so the type of content cannot be worked out from where
            // an id falls.
            11 -> {
                androidx.compose.material3.Text(
                    text =
                    androidx.compose.ui.res.stringResource(R.string.aod_customize_artwork_glow),
                )
            }

            12 -> {
                androidx.compose.material3.Icon(
                    painter = androidx.compose.ui.res.painterResource(R.drawable.auto_awesome),
                    contentDescription = null,
                )
            }

            13 -> {
                androidx.compose.material3.Text(
                    text =
                    androidx.compose.ui.res.stringResource(R.string.aod_customize_control_style),
                )
            }

            14 -> {
                androidx.compose.material3.Text(
                    text =
                    androidx.compose.ui.res.stringResource(R.string.aod_customize_mode_enabled),
                )
            }

            15 -> {
                androidx.compose.material3.Icon(
                    painter = androidx.compose.ui.res.painterResource(R.drawable.buttons),
                    contentDescription = null,
                )
            }

            16 -> {
                androidx.compose.material3.Icon(
                    painter = androidx.compose.ui.res.painterResource(R.drawable.buttons),
                    contentDescription = null,
                )
            }

            17 -> {
                androidx.compose.material3.Text(
                    text =
                    androidx.compose.ui.res.stringResource(R.string.aod_customize_true_ambient_mode),
                )
            }

            18 -> {
                androidx.compose.material3.Icon(
                    painter = androidx.compose.ui.res.painterResource(R.drawable.auto_awesome),
                    contentDescription = null,
                )
            }

            19 -> {
                androidx.compose.material3.Text(
                    text =
                    androidx.compose.ui.res.stringResource(R.string.aod_customize_auto_start_screen_off),
                )
            }

            20 -> {
                androidx.compose.material3.Icon(
                    painter = androidx.compose.ui.res.painterResource(R.drawable.blur_on),
                    contentDescription = null,
                )
            }

            21 -> {
                androidx.compose.material3.Icon(
                    painter = androidx.compose.ui.res.painterResource(R.drawable.sliders),
                    contentDescription = null,
                )
            }

            22 -> {
                androidx.compose.material3.Text(
                    text =
                    androidx.compose.ui.res.stringResource(R.string.aod_customize_proximity_blackout),
                )
            }

            23 -> {
                androidx.compose.material3.Icon(
                    painter = androidx.compose.ui.res.painterResource(R.drawable.timer),
                    contentDescription = null,
                )
            }

            24 -> {
                androidx.compose.material3.Text(
                    text =
                    androidx.compose.ui.res.stringResource(R.string.aod_customize_screensaver_info_title),
                )
            }

            25 -> {
                androidx.compose.material3.Icon(
                    painter = androidx.compose.ui.res.painterResource(R.drawable.info),
                    contentDescription = null,
                )
            }

            26 -> {
                androidx.compose.material3.Icon(
                    painter = androidx.compose.ui.res.painterResource(R.drawable.bedtime),
                    contentDescription = null,
                )
            }

            27 -> {
                // Only id 27 draws a whole PreferenceEntry instead of a single element. It reuses
                // the title string of id 24 and the info drawable of id 25, and adds a summary
                // string that no other branch uses.
                PreferenceEntry(
                    titleContent = {
                        androidx.compose.material3.Text(
                            text =
                            androidx.compose.ui.res.stringResource(R.string.aod_customize_screensaver_info_title),
                        )
                    },
                    summaryContent = androidx.compose.ui.res.stringResource(R.string.aod_customize_screensaver_info_desc),
                    trailingContent = {
                        androidx.compose.material3.Icon(
                            painter = androidx.compose.ui.res.painterResource(R.drawable.info),
                            contentDescription = null,
                        )
                    },
                )
            }

            28 -> {
                androidx.compose.material3.Icon(
                    painter = androidx.compose.ui.res.painterResource(R.drawable.sliders),
                    contentDescription = null,
                )
            }

            else -> {
                // The fallback draws real text instead of doing nothing, so an unexpected id still
                // puts a visible label on screen.
                androidx.compose.material3.Text(
                    text =
                    androidx.compose.ui.res.stringResource(R.string.aod_customize_touch_lock),
                )
            }
        }
    }

    /**
     * Both arguments go on unchanged. changed holds Compose's change flags, which the lambda uses
     * to decide whether it can skip recomposition.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The unchecked cast works only because a composable lambda with no parameters takes a
        // Composer and an Int at runtime. If parameters were added to content, this line would
        // throw ClassCastException when the slot is invoked.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
