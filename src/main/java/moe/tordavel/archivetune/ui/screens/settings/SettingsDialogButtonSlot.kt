/*
 * Puts the bodies of many composable content lambdas into one Function3 class, where the Byte id
 * fixed at construction picks what is drawn: a text label, an icon followed by a label, an icon
 * alone, or a short body text. The Compose runtime calls invoke with a Composer and a changed
 * bitmask. invoke sends control to one when branch. That branch asks the composer whether it must
 * run. If so, it emits Material3 Text, Icon and Spacer nodes with strings and drawables read from
 * resources. If not, it skips its group so the earlier output stays in place.
 */
package moe.tordavel.archivetune.ui.screens.settings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.privotia.player.R

// Shared content lambdas for buttons and labels; id selects which one is drawn.
class SettingsDialogButtonSlot(
    private val id: Byte,
) : Function3<Any, Composer, Int, Unit> {
    /**
     * The result is the nodes emitted into composer, not a return value. Every branch uses the
     * same skip test, and that test reads only changed and the composer, never id. An instance
     * therefore always draws the same branch, and only the changed flags decide whether that
     * branch runs again.
     */
    override fun invoke(
        scope: Any,
        composer: Composer,
        changed: Int,
    ) {
        // id is a Byte, so toInt gives -128..127. Only 0..27 have their own branch. Every
        // other value, negatives included, draws the else branch. Several ids draw the same thing:
        // 5, 8 and 23 show reset; 6, 9 and 11 show the platform cancel; 7, 10, 14, 15 and 22 show
        // the platform ok; 0 and 12 show retry.
        when (id.toInt()) {
            0 -> {
                // (changed and 0x11) != 16 is false only when bit 4 is set and bit 0 is clear. For
                // example, changed = 16 gives 16, so the first argument is false and the composer
                // may skip. changed = 17 gives 17 and changed = 0 gives 0, both true, so the
                // branch runs. The second argument passes bit 0 alone.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // stringResource looks the text up during composition, so the label follows
                    // the resources of the current configuration.
                    Text(
                        text = stringResource(R.string.retry),
                    )
                } else {
                    // Skipping has to go through skipToGroupEnd so the composer moves past the
                    // content this group recorded last time. Returning without it would leave the
                    // composer at the wrong place for the nodes that follow.
                    composer.skipToGroupEnd()
                }
            }

            // Ids 1 and 2 both label a login action but read two different string resources, so
            // their wording can differ.
            1 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    Text(
                        text = stringResource(R.string.action_login),
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            2 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    Text(
                        text = stringResource(R.string.login),
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // This branch uses the app's own cancel string, while 6, 9 and 11 use the platform's
            // android.R.string.cancel. The two can differ in wording and in which translations
            // exist.
            3 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    Text(
                        text = stringResource(R.string.cancel),
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Confirm label for clearing the lyrics cache. It is the only branch that reads this
            // string.
            4 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    Text(
                        text = stringResource(R.string.clear_lyrics_cache_confirm),
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            5 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    Text(
                        text = stringResource(R.string.reset),
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            6 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    Text(
                        text = stringResource(android.R.string.cancel),
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // The platform ok string comes from the system resources, not from the app's string
            // table.
            7 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    Text(
                        text = stringResource(android.R.string.ok),
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            8 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    Text(
                        text = stringResource(R.string.reset),
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            9 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    Text(
                        text = stringResource(android.R.string.cancel),
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            10 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    Text(
                        text = stringResource(android.R.string.ok),
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            11 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    Text(
                        text = stringResource(android.R.string.cancel),
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            12 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    Text(
                        text = stringResource(R.string.retry),
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Only the label is drawn here. Whatever happens on press is set by the code that owns
            // this slot.
            13 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    Text(
                        text = stringResource(R.string.visit_website),
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            14 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    Text(
                        text = stringResource(android.R.string.ok),
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            15 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    Text(
                        text = stringResource(android.R.string.ok),
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            16 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The icon has a null contentDescription, so the label beside it carries the
                    // meaning. It is 18.dp here and in 18, but 16.dp in 19 and 20.
                    Icon(
                        painter = painterResource(R.drawable.check),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                    )
                    // The Spacer sets only a width, so it adds 8.dp of horizontal gap and no
                    // height between the icon and the label.
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.got_it),
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            17 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    Text(
                        text = stringResource(R.string.dismiss),
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Same icon, gap and label pattern as 16, with an 18.dp leave icon.
            18 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    Icon(
                        painter = painterResource(R.drawable.leave),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.leave),
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            19 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The copy and share icons (19 and 20) are 16.dp, two less than the check and
                    // leave icons in 16 and 18.
                    Icon(
                        painter = painterResource(R.drawable.copy),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.copy_link),
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            20 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    Icon(
                        painter = painterResource(R.drawable.share),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.share),
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // The only branch that draws an icon with no text.
            21 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The padding comes before the size, so the icon takes 8 + 16 + 8 = 32.dp on
                    // each side while its drawing stays 16.dp. The tint is the theme's onPrimary
                    // color, which suits a primary-colored background.
                    Icon(
                        painter = painterResource(R.drawable.check),
                        contentDescription = null,
                        modifier = Modifier.padding(8.dp).size(16.dp),
                        tint = MaterialTheme.colorScheme.onPrimary,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // A fifth id for the platform ok label, the same as 7, 10, 14 and 15.
            22 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    Text(
                        text = stringResource(android.R.string.ok),
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            23 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    Text(
                        text = stringResource(R.string.reset),
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Ids 24 and 25 are the only branches that read the save and theme apply strings.
            24 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    Text(
                        text = stringResource(R.string.save),
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            25 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    Text(
                        text = stringResource(R.string.theme_apply_button),
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            26 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // This is body text, not a button label. It uses bodyMedium and a 12.dp bottom
                    // padding, so anything placed below it starts 12.dp lower.
                    Text(
                        text = stringResource(R.string.playback_allow_description),
                        modifier = Modifier.padding(bottom = 12.dp),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            27 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Text for an empty excluded-playback list. Unlike 26, it has no padding or
                    // style, so it takes the text style it inherits.
                    Text(
                        text = stringResource(R.string.playback_excluded_empty),
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // This branch is the fallback for any id outside 0..27. A new id added
                // without its own branch will therefore show this text and not fail.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The fallback reads a different string from every numbered branch, so an id
                    // that reaches it can be told apart on screen.
                    Text(
                        text = stringResource(R.string.playback_allow_again),
                    )
                } else {
                    // Same skip path as the numbered branches, so an id without its own branch
                    // follows the same composer rules.
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
