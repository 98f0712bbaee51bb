package moe.tordavel.archivetune.constants

import androidx.datastore.preferences.core.stringPreferencesKey

/** Base address of the stream server that serves a song's audio at "<base>/<song id>". */
val StreamBaseUrlKey = stringPreferencesKey("streamBaseUrl")
