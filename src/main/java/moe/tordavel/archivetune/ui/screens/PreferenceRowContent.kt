/*
 * Renders one settings row chosen by a small integer id, giving it a Boolean value and a callback
 * that receives the replacement value. A caller builds PreferenceRowContent with either
 * constructor and then invokes it inside composition. Each time invoke runs, it reads the stored
 * id and calls exactly one composable. That composable gets the same checked value and
 * onCheckedChange reference the instance was built with, and the instance keeps no other state.
 * Most ids pair an icon and a trailing-content value imported from the settings package with a
 * title from string resources, and some rows also add a description resource.
 */
package moe.tordavel.archivetune.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import moe.tordavel.archivetune.ui.component.ListPreference
import moe.tordavel.archivetune.ui.component.SwitchPreference
import moe.tordavel.archivetune.ui.screens.settings.GoogleDriveBackupSection
import moe.tordavel.archivetune.ui.screens.settings.betterLyricsIcon
import moe.tordavel.archivetune.ui.screens.settings.betterLyricsPortatoIcon
import moe.tordavel.archivetune.ui.screens.settings.betterLyricsPortatoTrailingContent
import moe.tordavel.archivetune.ui.screens.settings.betterLyricsTrailingContent
import moe.tordavel.archivetune.ui.screens.settings.cropThumbnailToSquareIcon
import moe.tordavel.archivetune.ui.screens.settings.cropThumbnailToSquareTrailingContent
import moe.tordavel.archivetune.ui.screens.settings.disableAnimationsIcon
import moe.tordavel.archivetune.ui.screens.settings.disableAnimationsTrailingContent
import moe.tordavel.archivetune.ui.screens.settings.disableBlurIcon
import moe.tordavel.archivetune.ui.screens.settings.disableBlurTrailingContent
import moe.tordavel.archivetune.ui.screens.settings.dynamicThemeIcon
import moe.tordavel.archivetune.ui.screens.settings.dynamicThemeTrailingContent
import moe.tordavel.archivetune.ui.screens.settings.hidePlayerThumbnailIcon
import moe.tordavel.archivetune.ui.screens.settings.hidePlayerThumbnailTrailingContent
import moe.tordavel.archivetune.ui.screens.settings.homeCategoryChipsIcon
import moe.tordavel.archivetune.ui.screens.settings.homeCategoryChipsTrailingContent
import moe.tordavel.archivetune.ui.screens.settings.importPriorityIcon
import moe.tordavel.archivetune.ui.screens.settings.importPriorityTrailingContent
import moe.tordavel.archivetune.ui.screens.settings.importPriorityValueDescription
import moe.tordavel.archivetune.ui.screens.settings.importPriorityValueText
import moe.tordavel.archivetune.ui.screens.settings.kugouIcon
import moe.tordavel.archivetune.ui.screens.settings.kugouTrailingContent
import moe.tordavel.archivetune.ui.screens.settings.lrclibIcon
import moe.tordavel.archivetune.ui.screens.settings.lrclibTrailingContent
import moe.tordavel.archivetune.ui.screens.settings.lyricsAutoScrollIcon
import moe.tordavel.archivetune.ui.screens.settings.lyricsAutoScrollTrailingContent
import moe.tordavel.archivetune.ui.screens.settings.lyricsClickChangeIcon
import moe.tordavel.archivetune.ui.screens.settings.lyricsClickChangeTrailingContent
import moe.tordavel.archivetune.ui.screens.settings.lyricsLineBlurIcon
import moe.tordavel.archivetune.ui.screens.settings.lyricsLineBlurTrailingContent
import moe.tordavel.archivetune.ui.screens.settings.lyricsRomanizeJapaneseIcon
import moe.tordavel.archivetune.ui.screens.settings.lyricsRomanizeJapaneseTrailingContent
import moe.tordavel.archivetune.ui.screens.settings.lyricsRomanizeKoreanIcon
import moe.tordavel.archivetune.ui.screens.settings.lyricsRomanizeKoreanTrailingContent
import moe.tordavel.archivetune.ui.screens.settings.megalobizLyricsIcon
import moe.tordavel.archivetune.ui.screens.settings.megalobizLyricsTrailingContent
import moe.tordavel.archivetune.ui.screens.settings.paxsenixAppleMusicIcon
import moe.tordavel.archivetune.ui.screens.settings.paxsenixAppleMusicTrailingContent
import moe.tordavel.archivetune.ui.screens.settings.paxsenixLyricsIcon
import moe.tordavel.archivetune.ui.screens.settings.paxsenixLyricsTrailingContent
import moe.tordavel.archivetune.ui.screens.settings.paxsenixMusixmatchIcon
import moe.tordavel.archivetune.ui.screens.settings.paxsenixMusixmatchTrailingContent
import moe.tordavel.archivetune.ui.screens.settings.paxsenixSpotifyIcon
import moe.tordavel.archivetune.ui.screens.settings.paxsenixSpotifyTrailingContent
import moe.tordavel.archivetune.ui.screens.settings.randomThemeOnStartupIcon
import moe.tordavel.archivetune.ui.screens.settings.randomThemeOnStartupTrailingContent
import moe.tordavel.archivetune.ui.screens.settings.simpMusicLyricsIcon
import moe.tordavel.archivetune.ui.screens.settings.simpMusicLyricsTrailingContent
import moe.tordavel.archivetune.ui.screens.settings.swipeSongToAddIcon
import moe.tordavel.archivetune.ui.screens.settings.swipeSongToAddTrailingContent
import moe.tordavel.archivetune.ui.screens.settings.swipeThumbnailIcon
import moe.tordavel.archivetune.ui.screens.settings.swipeThumbnailTrailingContent
import moe.tordavel.archivetune.ui.screens.settings.tagsInLibraryIcon
import moe.tordavel.archivetune.ui.screens.settings.tagsInLibraryTrailingContent
import moe.tordavel.archivetune.ui.screens.settings.unisonLyricsIcon
import moe.tordavel.archivetune.ui.screens.settings.unisonLyricsTrailingContent
import moe.tordavel.archivetune.ui.screens.settings.youLyPlusLyricsIcon
import moe.tordavel.archivetune.ui.screens.settings.youLyPlusLyricsTrailingContent

/**
 * Each instance is bound to one setting row: classId picks the row, checked is its current state
 * and onCheckedChange receives the new state. All three are fixed when the instance is built, so a
 * changed setting appears on screen only once a new instance is created with the updated checked
 * value.
 */
class PreferenceRowContent(private val checked: Boolean, private val onCheckedChange: (Boolean) -> Unit, ignored: Int, private val classId: Byte) {
  /**
   * This constructor takes classId first and checked last, and fills the remaining Int with 0. Its
   * argument order differs from the primary constructor's, so positional calls must follow
   * whichever constructor they target.
   */
  constructor(classId: Byte, onCheckedChange: (Boolean) -> Unit, checked: Boolean) : this(checked, onCheckedChange, 0, classId)

  // Shows the preference row selected by classId.
  @Composable
  operator fun invoke() {
    // classId is widened to Int so it can be matched against the plain integer labels below. Any
    // value outside 0..28, including a negative byte, matches no branch and falls to else, so an
    // unknown id shows the Korean romanization switch rather than failing.
    when(classId.toInt()) {
        // Ids 0 and 12 pass the same checked and onCheckedChange pair to their own composables
        // instead of a SwitchPreference, so what the Boolean means for those rows is decided by
        // MatchMode and GoogleDriveBackupSection.
        0 -> MatchMode(checked, onCheckedChange)
        // Id 1 passes a title and trailing content but no description, so SwitchPreference falls
        // back to whatever default it declares for that parameter. The same holds for ids 5 and
        // 10, for ids 13 through 28, and for the else row.
        1 -> SwitchPreference(icon = dynamicThemeIcon, title = stringResource(org.privotia.player.R.string.enable_dynamic_theme), trailingContent = dynamicThemeTrailingContent, checked = checked, onCheckedChange = onCheckedChange)
        // Id 2 is the first row with a description. Its description key is the title key with
        // _desc appended, and ids 3, 4, 6, 7, 8 and 9 follow the same pairing. Id 11 does not,
        // because its title key ends in _title.
        2 -> SwitchPreference(icon = randomThemeOnStartupIcon, title = stringResource(org.privotia.player.R.string.random_theme_on_startup), description = stringResource(org.privotia.player.R.string.random_theme_on_startup_desc), trailingContent = randomThemeOnStartupTrailingContent, checked = checked, onCheckedChange = onCheckedChange)
        // Each stringResource call resolves its text when this branch composes. The shown strings
        // therefore follow the current resources, while checked stays fixed at construction.
        3 -> SwitchPreference(icon = disableBlurIcon, title = stringResource(org.privotia.player.R.string.disable_blur), description = stringResource(org.privotia.player.R.string.disable_blur_desc), trailingContent = disableBlurTrailingContent, checked = checked, onCheckedChange = onCheckedChange)
        // Ids 3 and 4 are independent rows. Each gets its checked value from whichever instance
        // names it, and nothing here links one switch's state to another's.
        4 -> SwitchPreference(icon = disableAnimationsIcon, title = stringResource(org.privotia.player.R.string.disable_animations), description = stringResource(org.privotia.player.R.string.disable_animations_desc), trailingContent = disableAnimationsTrailingContent, checked = checked, onCheckedChange = onCheckedChange)
        // This is a title-only row. To add a description later, pass a description argument by
        // name, as the neighbouring rows show SwitchPreference accepts one.
        5 -> SwitchPreference(icon = swipeThumbnailIcon, title = stringResource(org.privotia.player.R.string.enable_swipe_thumbnail), trailingContent = swipeThumbnailTrailingContent, checked = checked, onCheckedChange = onCheckedChange)
        // onCheckedChange is handed over as the same reference, so the caller's callback runs
        // directly when the row changes. No wrapper here inverts, filters or delays the value.
        6 -> SwitchPreference(icon = hidePlayerThumbnailIcon, title = stringResource(org.privotia.player.R.string.hide_player_thumbnail), description = stringResource(org.privotia.player.R.string.hide_player_thumbnail_desc), trailingContent = hidePlayerThumbnailTrailingContent, checked = checked, onCheckedChange = onCheckedChange)
        // The icon and trailing content are read from imported settings-package values each time
        // this branch composes. This class keeps no copy of them.
        7 -> SwitchPreference(icon = cropThumbnailToSquareIcon, title = stringResource(org.privotia.player.R.string.crop_thumbnail_to_square), description = stringResource(org.privotia.player.R.string.crop_thumbnail_to_square_desc), trailingContent = cropThumbnailToSquareTrailingContent, checked = checked, onCheckedChange = onCheckedChange)
        // Every SwitchPreference branch uses named arguments, so their order in the call does not
        // matter. The MatchMode and GoogleDriveBackupSection calls are positional, and there the
        // order does matter.
        8 -> SwitchPreference(icon = homeCategoryChipsIcon, title = stringResource(org.privotia.player.R.string.show_home_category_chips), description = stringResource(org.privotia.player.R.string.show_home_category_chips_desc), trailingContent = homeCategoryChipsTrailingContent, checked = checked, onCheckedChange = onCheckedChange)
        // Example: PreferenceRowContent(9.toByte(), cb, true) uses the secondary constructor,
        // stores classId 9, checked true and 0 for the Int, and invoke shows this row on. A change
        // hands the new value to cb. That value only appears on screen once a new instance is
        // built with it.
        9 -> SwitchPreference(icon = tagsInLibraryIcon, title = stringResource(org.privotia.player.R.string.show_tags_in_library), description = stringResource(org.privotia.player.R.string.show_tags_in_library_desc), trailingContent = tagsInLibraryTrailingContent, checked = checked, onCheckedChange = onCheckedChange)
        // Id 10 ends the first run of plain switches. Ids 11 and 12 break the SwitchPreference
        // pattern, and plain switches resume at 13.
        10 -> SwitchPreference(icon = swipeSongToAddIcon, title = stringResource(org.privotia.player.R.string.swipe_song_to_add), trailingContent = swipeSongToAddTrailingContent, checked = checked, onCheckedChange = onCheckedChange)
        // Here the Boolean chooses between two list entries rather than setting a switch position.
        // checked selects true or false from the fixed two-item list, and picking an entry passes
        // that value straight to onCheckedChange, so importPriorityValueText and
        // importPriorityValueDescription must give text for both true and false.
        11 -> ListPreference(icon = importPriorityIcon, title = stringResource(org.privotia.player.R.string.import_priority_setting_title), description = stringResource(org.privotia.player.R.string.import_priority_setting_desc), trailingContent = importPriorityTrailingContent, selectedValue = checked, values = listOf(true, false), valueText = importPriorityValueText, valueDescription = importPriorityValueDescription, onValueSelected = onCheckedChange)
        // GoogleDriveBackupSection receives the pair positionally, checked first and the callback
        // second. Its parameter list must keep that order, or the call here no longer lines up.
        12 -> GoogleDriveBackupSection(checked, onCheckedChange)
        // Ids 13 through 28 all share one shape: an icon, a title, trailing content and the switch
        // pair, with no description. Copying one of these branches is the pattern for a new switch
        // of this kind.
        13 -> SwitchPreference(icon = betterLyricsIcon, title = stringResource(org.privotia.player.R.string.enable_betterlyrics), trailingContent = betterLyricsTrailingContent, checked = checked, onCheckedChange = onCheckedChange)
        // Ids 14, 15 and 16 each have their own icon and trailing-content values. Each row can
        // therefore look different even though their title keys share a paxsenix_ prefix.
        14 -> SwitchPreference(icon = paxsenixAppleMusicIcon, title = stringResource(org.privotia.player.R.string.paxsenix_apple_music), trailingContent = paxsenixAppleMusicTrailingContent, checked = checked, onCheckedChange = onCheckedChange)
        15 -> SwitchPreference(icon = paxsenixSpotifyIcon, title = stringResource(org.privotia.player.R.string.paxsenix_spotify), trailingContent = paxsenixSpotifyTrailingContent, checked = checked, onCheckedChange = onCheckedChange)
        16 -> SwitchPreference(icon = paxsenixMusixmatchIcon, title = stringResource(org.privotia.player.R.string.paxsenix_musixmatch), trailingContent = paxsenixMusixmatchTrailingContent, checked = checked, onCheckedChange = onCheckedChange)
        // Id 17 is a separate row from id 13 even though both title keys begin with
        // enable_betterlyrics. Each instance carries only one id, so toggling one of these rows
        // calls only that instance's callback.
        17 -> SwitchPreference(icon = betterLyricsPortatoIcon, title = stringResource(org.privotia.player.R.string.enable_betterlyrics_portato), trailingContent = betterLyricsPortatoTrailingContent, checked = checked, onCheckedChange = onCheckedChange)
        18 -> SwitchPreference(icon = youLyPlusLyricsIcon, title = stringResource(org.privotia.player.R.string.enable_youlyplus_lyrics), trailingContent = youLyPlusLyricsTrailingContent, checked = checked, onCheckedChange = onCheckedChange)
        // Every branch in this run reads checked from the same private field. To show two rows
        // with different states, the caller needs two instances, one per id.
        19 -> SwitchPreference(icon = lrclibIcon, title = stringResource(org.privotia.player.R.string.enable_lrclib), trailingContent = lrclibTrailingContent, checked = checked, onCheckedChange = onCheckedChange)
        20 -> SwitchPreference(icon = kugouIcon, title = stringResource(org.privotia.player.R.string.enable_kugou), trailingContent = kugouTrailingContent, checked = checked, onCheckedChange = onCheckedChange)
        21 -> SwitchPreference(icon = unisonLyricsIcon, title = stringResource(org.privotia.player.R.string.enable_unison_lyrics), trailingContent = unisonLyricsTrailingContent, checked = checked, onCheckedChange = onCheckedChange)
        // No branch checks for an id that repeats another. If two callers pass the same classId,
        // both see the same row bound to their own checked value and callback.
        22 -> SwitchPreference(icon = simpMusicLyricsIcon, title = stringResource(org.privotia.player.R.string.enable_simpmusic_lyrics), trailingContent = simpMusicLyricsTrailingContent, checked = checked, onCheckedChange = onCheckedChange)
        23 -> SwitchPreference(icon = megalobizLyricsIcon, title = stringResource(org.privotia.player.R.string.enable_megalobiz_lyrics), trailingContent = megalobizLyricsTrailingContent, checked = checked, onCheckedChange = onCheckedChange)
        24 -> SwitchPreference(icon = paxsenixLyricsIcon, title = stringResource(org.privotia.player.R.string.enable_paxsenix_lyrics), trailingContent = paxsenixLyricsTrailingContent, checked = checked, onCheckedChange = onCheckedChange)
        // Ids 25 through 28 and the else row form the last group. Kotlin requires the else branch
        // to be the last one in when, so a new numbered row goes in before it.
        25 -> SwitchPreference(icon = lyricsClickChangeIcon, title = stringResource(org.privotia.player.R.string.lyrics_click_change), trailingContent = lyricsClickChangeTrailingContent, checked = checked, onCheckedChange = onCheckedChange)
        26 -> SwitchPreference(icon = lyricsAutoScrollIcon, title = stringResource(org.privotia.player.R.string.lyrics_auto_scroll), trailingContent = lyricsAutoScrollTrailingContent, checked = checked, onCheckedChange = onCheckedChange)
        // Id 27 matches only the exact value 27. A byte such as 27 plus 256 cannot arise, because
        // Byte already limits classId to the range -128..127 before it is widened.
        27 -> SwitchPreference(icon = lyricsLineBlurIcon, title = stringResource(org.privotia.player.R.string.lyrics_line_blur), trailingContent = lyricsLineBlurTrailingContent, checked = checked, onCheckedChange = onCheckedChange)
        // The ids are positional: renumbering a branch or inserting one in the middle changes
        // which row every existing caller gets, so a new row needs an unused number. 28 is the
        // last explicit label, and the Korean romanization row has no number of its own; 29 or any
        // other unmatched value reaches it.
        28 -> SwitchPreference(icon = lyricsRomanizeJapaneseIcon, title = stringResource(org.privotia.player.R.string.lyrics_romanize_japanese), trailingContent = lyricsRomanizeJapaneseTrailingContent, checked = checked, onCheckedChange = onCheckedChange)
        else -> SwitchPreference(icon = lyricsRomanizeKoreanIcon, title = stringResource(org.privotia.player.R.string.lyrics_romanize_korean), trailingContent = lyricsRomanizeKoreanTrailingContent, checked = checked, onCheckedChange = onCheckedChange)
    }
  }
}
