/*
 * Maps a continuation endpoint, made of an optional clickTrackingParams string and an optional
 * nested continuationCommand, to and from a structured format. Element 0 goes through the built-in
 * String serializer, while element 1 is handed to the continuation command serializer, so the
 * command is read and written as its own nested structure with token and request. The indices set
 * in the descriptor are shared by childSerializers, deserialize and serialize, and the constructor
 * call at the end receives whatever the decoder filled in, with null for absent keys.
 */
package moe.tordavel.archivetune.innertube.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object YouTubeDataPageContentsTwoColumnWatchNextResultsResultsResultsContentItemSectionRendererContentContinuationItemRendererContinuationEndpointSerializer :
    GeneratedSerializer<YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.ItemSectionRenderer.Content.ContinuationItemRenderer.ContinuationEndpoint> {
    /**
     * Marking both elements optional lets an endpoint with neither key decode to an object whose
     * two fields are null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.ItemSectionRenderer.Content.ContinuationItemRenderer.ContinuationEndpoint",
        generatedSerializer = this,
        elementsCount = 2
    ).apply {
        addElement("clickTrackingParams", isOptional = true)
        addElement("continuationCommand", isOptional = true)
    }

    /**
     * Entry order matches the element indices; the second entry wraps the command serializer as
     * nullable so the descriptor reports that element as nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        YouTubeDataPageContentsTwoColumnWatchNextResultsResultsResultsContentItemSectionRendererContentContinuationItemRendererContinuationEndpointContinuationCommandSerializer.nullable,
    )

    override fun deserialize(decoder: Decoder) = decoder.decodeStructure(descriptor) {
        var clickTrackingParams: String? = null
        var continuationCommand: YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.ItemSectionRenderer.Content.ContinuationItemRenderer.ContinuationEndpoint.ContinuationCommand? = null

        // In sequential mode the string and then the nested command are read once each, in index
        // order.
        if (decodeSequentially()) {
            clickTrackingParams = decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
            continuationCommand = decodeNullableSerializableElement(descriptor, 1, YouTubeDataPageContentsTwoColumnWatchNextResultsResultsResultsContentItemSectionRendererContentContinuationItemRendererContinuationEndpointContinuationCommandSerializer, null)
        } else while (true) {
            // For input {"continuationCommand":{"token":"t"}}, index 1 arrives first and delegates
            // to the command serializer, giving a command with token t and request null;
            // DECODE_DONE then ends the loop and clickTrackingParams stays null.
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> clickTrackingParams = decodeNullableSerializableElement(descriptor, 0, String.serializer(), clickTrackingParams)
                1 -> continuationCommand = decodeNullableSerializableElement(descriptor, 1, YouTubeDataPageContentsTwoColumnWatchNextResultsResultsResultsContentItemSectionRendererContentContinuationItemRendererContinuationEndpointContinuationCommandSerializer, continuationCommand)
                else -> throw UnknownFieldException(index)
            }
        }

        // Named arguments bind each decoded local to its constructor parameter, so a missing key
        // reaches the object as null.
        YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.ItemSectionRenderer.Content.ContinuationItemRenderer.ContinuationEndpoint(
            clickTrackingParams = clickTrackingParams,
            continuationCommand = continuationCommand,
        )
    }

    override fun serialize(encoder: Encoder, value: YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.ItemSectionRenderer.Content.ContinuationItemRenderer.ContinuationEndpoint) =
        encoder.encodeStructure(descriptor) {
            // A null clickTrackingParams is left out unless the format asks for defaults to be
            // encoded.
            if (shouldEncodeElementDefault(descriptor, 0) || value.clickTrackingParams != null) encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.clickTrackingParams)
            // A non-null command is written as a nested object through its own serializer, which
            // applies the same skip-if-null check to token and request.
            if (shouldEncodeElementDefault(descriptor, 1) || value.continuationCommand != null) encodeNullableSerializableElement(descriptor, 1, YouTubeDataPageContentsTwoColumnWatchNextResultsResultsResultsContentItemSectionRendererContentContinuationItemRendererContinuationEndpointContinuationCommandSerializer, value.continuationCommand)
        }
}
