/*
 * Converts a continuation command, holding two nullable strings token and request, to and from a
 * structured format with kotlinx.serialization. The descriptor fixes index 0 for token and 1 for
 * request, and childSerializers, deserialize and serialize all depend on that order.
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
object YouTubeDataPageContentsTwoColumnWatchNextResultsResultsResultsContentItemSectionRendererContentContinuationItemRendererContinuationEndpointContinuationCommandSerializer :
    GeneratedSerializer<YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.ItemSectionRenderer.Content.ContinuationItemRenderer.ContinuationEndpoint.ContinuationCommand> {
    /**
     * Both elements are optional, so input lacking a key still decodes and leaves that field null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.ItemSectionRenderer.Content.ContinuationItemRenderer.ContinuationEndpoint.ContinuationCommand",
        generatedSerializer = this,
        elementsCount = 2
    ).apply {
        addElement("token", isOptional = true)
        addElement("request", isOptional = true)
    }

    /**
     * The descriptor takes element descriptors from this array by position, so entries must follow
     * the addElement order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder) = decoder.decodeStructure(descriptor) {
        var token: String? = null
        var request: String? = null

        // A format that decodes sequentially supplies each element in index order, so both are
        // read once without asking for indices.
        if (decodeSequentially()) {
            token = decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
            request = decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
        } else while (true) {
            // Otherwise keys may come in any order or be absent: for input with only request,
            // index 1 is decoded, then DECODE_DONE ends the loop with token still null; any other
            // index raises UnknownFieldException.
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                // The current value goes in as the previous value; for a plain string a repeated
                // key simply ends with the later one.
                0 -> token = decodeNullableSerializableElement(descriptor, 0, String.serializer(), token)
                1 -> request = decodeNullableSerializableElement(descriptor, 1, String.serializer(), request)
                else -> throw UnknownFieldException(index)
            }
        }

        YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.ItemSectionRenderer.Content.ContinuationItemRenderer.ContinuationEndpoint.ContinuationCommand(
            token = token,
            request = request,
        )
    }

    override fun serialize(encoder: Encoder, value: YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.ItemSectionRenderer.Content.ContinuationItemRenderer.ContinuationEndpoint.ContinuationCommand) =
        encoder.encodeStructure(descriptor) {
            // When the format's shouldEncodeElementDefault returns false, a null field is skipped,
            // so token "abc" with request null writes only the token key.
            if (shouldEncodeElementDefault(descriptor, 0) || value.token != null) encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.token)
            if (shouldEncodeElementDefault(descriptor, 1) || value.request != null) encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.request)
        }
}
