/*
 * Converts the primary video info block, made of three optional nested parts title, viewCount and
 * dateText, to and from a structured format. Each part is delegated to its own serializer, so this
 * object only decides which index each key gets and when each is read or written. Indices 0, 1 and
 * 2 are set by the descriptor and reused in the same order by childSerializers, the decoding
 * branches and the encoding calls, so reordering one place without the others would pair keys with
 * the wrong serializers. Any key left out of the input leaves its field null in the constructed
 * object.
 */
package moe.tordavel.archivetune.innertube.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object YouTubeDataPageContentsTwoColumnWatchNextResultsResultsResultsContentVideoPrimaryInfoRendererSerializer :
    GeneratedSerializer<YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.VideoPrimaryInfoRenderer> {
    /**
     * The element count sizes the descriptor's storage, so it must equal the number of addElement
     * calls below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.VideoPrimaryInfoRenderer",
        generatedSerializer = this,
        elementsCount = 3
    ).apply {
        addElement("title", isOptional = true)
        addElement("viewCount", isOptional = true)
        addElement("dateText", isOptional = true)
    }

    /**
     * Positions 0 to 2 line up with title, viewCount and dateText; each nested serializer is
     * wrapped as nullable to match the nullable fields.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        YouTubeDataPageContentsTwoColumnWatchNextResultsResultsResultsContentVideoPrimaryInfoRendererTitleSerializer.nullable,
        YouTubeDataPageContentsTwoColumnWatchNextResultsResultsResultsContentVideoPrimaryInfoRendererViewCountSerializer.nullable,
        YouTubeDataPageContentsTwoColumnWatchNextResultsResultsResultsContentVideoPrimaryInfoRendererDateTextSerializer.nullable,
    )

    /**
     * All three locals start null so any part missing from the input stays null in the result.
     */
    override fun deserialize(decoder: Decoder) = decoder.decodeStructure(descriptor) {
        var title: YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.VideoPrimaryInfoRenderer.Title? = null
        var viewCount: YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.VideoPrimaryInfoRenderer.ViewCount? = null
        var dateText: YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.VideoPrimaryInfoRenderer.DateText? = null

        // Sequential mode reads title, viewCount and dateText strictly in that order, once each.
        if (decodeSequentially()) {
            title = decodeNullableSerializableElement(descriptor, 0, YouTubeDataPageContentsTwoColumnWatchNextResultsResultsResultsContentVideoPrimaryInfoRendererTitleSerializer, null)
            viewCount = decodeNullableSerializableElement(descriptor, 1, YouTubeDataPageContentsTwoColumnWatchNextResultsResultsResultsContentVideoPrimaryInfoRendererViewCountSerializer, null)
            dateText = decodeNullableSerializableElement(descriptor, 2, YouTubeDataPageContentsTwoColumnWatchNextResultsResultsResultsContentVideoPrimaryInfoRendererDateTextSerializer, null)
        } else while (true) {
            // Keyed mode accepts the parts in any order: for input with dateText then title, index
            // 2 is decoded first, then index 0, and viewCount remains null when DECODE_DONE
            // arrives; an index outside 0 to 2 raises UnknownFieldException.
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                // Passing the current title as the previous value hands any earlier result to the
                // title serializer when the same key appears again.
                0 -> title = decodeNullableSerializableElement(descriptor, 0, YouTubeDataPageContentsTwoColumnWatchNextResultsResultsResultsContentVideoPrimaryInfoRendererTitleSerializer, title)
                1 -> viewCount = decodeNullableSerializableElement(descriptor, 1, YouTubeDataPageContentsTwoColumnWatchNextResultsResultsResultsContentVideoPrimaryInfoRendererViewCountSerializer, viewCount)
                2 -> dateText = decodeNullableSerializableElement(descriptor, 2, YouTubeDataPageContentsTwoColumnWatchNextResultsResultsResultsContentVideoPrimaryInfoRendererDateTextSerializer, dateText)
                else -> throw UnknownFieldException(index)
            }
        }

        // Named arguments bind each decoded part to its constructor parameter.
        YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.VideoPrimaryInfoRenderer(
            title = title,
            viewCount = viewCount,
            dateText = dateText,
        )
    }

    override fun serialize(encoder: Encoder, value: YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.VideoPrimaryInfoRenderer) =
        encoder.encodeStructure(descriptor) {
            // Each part is written only when non-null or when the format asks for defaults, so a
            // block with just a title encodes as one key under a format that skips defaults.
            if (shouldEncodeElementDefault(descriptor, 0) || value.title != null) encodeNullableSerializableElement(descriptor, 0, YouTubeDataPageContentsTwoColumnWatchNextResultsResultsResultsContentVideoPrimaryInfoRendererTitleSerializer, value.title)
            if (shouldEncodeElementDefault(descriptor, 1) || value.viewCount != null) encodeNullableSerializableElement(descriptor, 1, YouTubeDataPageContentsTwoColumnWatchNextResultsResultsResultsContentVideoPrimaryInfoRendererViewCountSerializer, value.viewCount)
            if (shouldEncodeElementDefault(descriptor, 2) || value.dateText != null) encodeNullableSerializableElement(descriptor, 2, YouTubeDataPageContentsTwoColumnWatchNextResultsResultsResultsContentVideoPrimaryInfoRendererDateTextSerializer, value.dateText)
        }
}
