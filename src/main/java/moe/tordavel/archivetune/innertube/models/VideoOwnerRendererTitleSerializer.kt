/*
 * Converts a video owner title to and from kotlinx.serialization formats as a structure whose one
 * optional element, "runs", is a nullable list of title runs. The list serializer comes from the
 * lazy array on the Title companion. Decoding records whether "runs" was present in a bitmask, and
 * encoding leaves out a null list unless defaults are requested.
 */
package moe.tordavel.archivetune.innertube.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.VideoSecondaryInfoRenderer

@OptIn(InternalSerializationApi::class)
internal object VideoOwnerRendererTitleSerializer: GeneratedSerializer<VideoSecondaryInfoRenderer.Owner.VideoOwnerRenderer.Title> {
    /**
     * Marked optional, so a title object with no "runs" key decodes with runs null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.VideoSecondaryInfoRenderer.Owner.VideoOwnerRenderer.Title", this, 1
    ).apply {
        addElement("runs", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        (VideoSecondaryInfoRenderer.Owner.VideoOwnerRenderer.Title.childSerializers[0].value as KSerializer<Any>).nullable
    )

    override fun deserialize(decoder: Decoder): VideoSecondaryInfoRenderer.Owner.VideoOwnerRenderer.Title {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Fetched once per call; each .value below reads the lazy entry, which is built on first
        // access.
        val childSerializers = VideoSecondaryInfoRenderer.Owner.VideoOwnerRenderer.Title.childSerializers
        // bit 0 is set once "runs" has been read
        var seen = 0
        var runs: List<VideoSecondaryInfoRenderer.Owner.VideoOwnerRenderer.Title.Run>?
        if (compositeDecoder.decodeSequentially())
        {
            // In sequential mode index 0 is read straight away with no previous value, and bit 0
            // is then set.
            runs = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, childSerializers [ 0 ].value, null) as List<VideoSecondaryInfoRenderer.Owner.VideoOwnerRenderer.Title.Run>?
            seen = 1
        }
        else
        {
            var decoding0 = true
            runs = null
            while (decoding0)
            {
                // For {"runs":[...]} this yields 0 and then -1; for {} it yields only -1, which
                // leaves runs null and seen 0.
                val it = compositeDecoder.decodeElementIndex(descriptor)
                if (it == (-1))
                {
                    decoding0 = false
                }
                else
                {
                    // The descriptor declares only index 0, so any other index throws
                    // UnknownFieldException.
                    if (it == 0)
                    {
                        runs = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, childSerializers [ 0 ].value, runs) as List<VideoSecondaryInfoRenderer.Owner.VideoOwnerRenderer.Title.Run>?
                        seen = seen or 1
                    }
                    else
                        throw UnknownFieldException(it)
                }
            }
        }
        // Ends the structure once every key has been read, before the Title is built.
        compositeDecoder.endStructure(descriptor)
        return VideoSecondaryInfoRenderer.Owner.VideoOwnerRenderer.Title(seen, runs)
    }

    override fun serialize(encoder: Encoder, value: VideoSecondaryInfoRenderer.Owner.VideoOwnerRenderer.Title) {
        val fields: VideoSecondaryInfoRenderer.Owner.VideoOwnerRenderer.Title = value
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        val childSerializers = VideoSecondaryInfoRenderer.Owner.VideoOwnerRenderer.Title.childSerializers
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || fields.runs != null)
            // The cast to SerializationStrategy<Any> lets the possibly null list be passed to
            // encodeNullableSerializableElement.
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, childSerializers[0].value as SerializationStrategy<Any>, fields.runs)
        compositeEncoder.endStructure(descriptor)
    }
}
