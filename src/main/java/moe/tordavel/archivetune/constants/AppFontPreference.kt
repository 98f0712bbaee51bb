package moe.tordavel.archivetune.constants

/** Which font family the theme uses: the app's own, the system default, or one chosen by name. */
enum class AppFontPreference {
    DEFAULT,
    SYSTEM,
    CUSTOM,
}
