/*
 * Converts a ViewCount to and from a structure with one optional, nullable element,
 * videoViewCountRenderer, at index 0. The nested object is handed to the renderer's own serializer
 * in both directions; this object only handles the surrounding wrapper. Decoding either reads
 * index 0 straight away in sequential mode or loops over indices until the decoder reports it is
 * done, rejecting any index other than 0. Encoding writes the renderer unless it is null and
 * defaults are not encoded.
 */
package moe.tordavel.archivetune.innertube.models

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
import moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.VideoPrimaryInfoRenderer.ViewCount
import moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.VideoPrimaryInfoRenderer.ViewCount.VideoViewCountRenderer

@OptIn(InternalSerializationApi::class)
object ViewCountSerializer : GeneratedSerializer<ViewCount> {
    /**
     * Nullable wrapper around the renderer's serializer, matching element 0 of the descriptor.
     */
    override fun childSerializers(): kotlin.Array<KSerializer<*>> = arrayOf(
        VideoViewCountRenderer.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder) = decoder.decodeStructure(descriptor) {
        var videoViewCountRenderer: VideoViewCountRenderer? = null

        // With sequential decoding the format guarantees in-order elements, so the renderer is
        // read directly from index 0.
        if (decodeSequentially()) {
            videoViewCountRenderer = decodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                deserializer = VideoViewCountRenderer.serializer(),
            )
        } else {
            // Repeats until DECODE_DONE; {"videoViewCountRenderer":{...}} yields one pass through
            // index 0, while {} leaves the renderer null.
            while (true) {
                val index = decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) break
                when (index) {
                    // The renderer decoded so far is passed as previousValue, which a format may
                    // use when the key occurs twice.
                    0 -> videoViewCountRenderer = decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = VideoViewCountRenderer.serializer(),
                        previousValue = videoViewCountRenderer,
                    )
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Built only after the structure is fully read, so the result reflects the last value
        // decoded for index 0.
        return@decodeStructure ViewCount(
            videoViewCountRenderer = videoViewCountRenderer,
        )
    }

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.VideoPrimaryInfoRenderer.ViewCount",
        this,
        1,
    ).apply {
        // Flagged optional so a missing renderer key is accepted and stays null.
        addElement("videoViewCountRenderer", true)
    }

    override fun serialize(encoder: Encoder, value: ViewCount) = encoder.encodeStructure(descriptor) {
        // Writes the renderer when it is non-null, or writes an explicit null only if the encoder
        // asks for default values.
        if (shouldEncodeElementDefault(descriptor, 0) || value.videoViewCountRenderer != null) encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 0,
            serializer = VideoViewCountRenderer.serializer(),
            value = value.videoViewCountRenderer,
        )
    }
}
