package moe.tordavel.archivetune.innertube.models

import kotlinx.serialization.Serializable

@Serializable
data class YouTubeLocale(
    val gl: String,  // geographic location
    val hl: String,  // host language
)
