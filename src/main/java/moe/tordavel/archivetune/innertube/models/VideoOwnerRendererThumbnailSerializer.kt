/*
 * Converts the owner thumbnail model to and from any kotlinx.serialization format as a structure
 * with one optional, nullable "thumbnails" list. deserialize reads that element in sequential or
 * indexed mode and records whether it was present in a bitmask, which it passes to the model's
 * constructor with the value. serialize writes the list back only when it is non-null or when the
 * format asks for defaults.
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
internal object VideoOwnerRendererThumbnailSerializer: GeneratedSerializer<VideoSecondaryInfoRenderer.Owner.VideoOwnerRenderer.Thumbnail> {
    /**
     * The true flag marks the element optional, so a missing "thumbnails" key is not an error.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.VideoSecondaryInfoRenderer.Owner.VideoOwnerRenderer.Thumbnail", this, 1
    ).apply {
        addElement("thumbnails", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        (VideoSecondaryInfoRenderer.Owner.VideoOwnerRenderer.Thumbnail.childSerializers[0].value as KSerializer<Any>).nullable
    )

    override fun deserialize(decoder: Decoder): VideoSecondaryInfoRenderer.Owner.VideoOwnerRenderer.Thumbnail {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        val childSerializers = VideoSecondaryInfoRenderer.Owner.VideoOwnerRenderer.Thumbnail.childSerializers
        // bit 0 is set once "thumbnails" has been read
        var seen = 0
        var thumbnails: List<VideoSecondaryInfoRenderer.Owner.VideoOwnerRenderer.Thumbnail.Thumbnail>?
        if (compositeDecoder.decodeSequentially())
        {
            // In sequential mode the format supplies elements in declared order, so index 0 is
            // read once with no previous value.
            thumbnails = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, childSerializers [ 0 ].value, null) as List<VideoSecondaryInfoRenderer.Owner.VideoOwnerRenderer.Thumbnail.Thumbnail>?
            seen = 1
        }
        else
        {
            var decoding0 = true
            thumbnails = null
            while (decoding0)
            {
                // Gives the next present key's index, or -1 at the end; an empty object ends the
                // loop at once with thumbnails null and seen 0.
                val it = compositeDecoder.decodeElementIndex(descriptor)
                if (it == (-1))
                {
                    decoding0 = false
                }
                else
                {
                    if (it == 0)
                    {
                        // The list read so far is passed as the previous value, so a repeated key
                        // is handed the earlier result.
                        thumbnails = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, childSerializers [ 0 ].value, thumbnails) as List<VideoSecondaryInfoRenderer.Owner.VideoOwnerRenderer.Thumbnail.Thumbnail>?
                        seen = seen or 1
                    }
                    else
                        throw UnknownFieldException(it)
                }
            }
        }
        // Closes the structure after the last read and before the model is built.
        compositeDecoder.endStructure(descriptor)
        return VideoSecondaryInfoRenderer.Owner.VideoOwnerRenderer.Thumbnail(seen, thumbnails)
    }

    override fun serialize(encoder: Encoder, value: VideoSecondaryInfoRenderer.Owner.VideoOwnerRenderer.Thumbnail) {
        val fields: VideoSecondaryInfoRenderer.Owner.VideoOwnerRenderer.Thumbnail = value
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        val childSerializers = VideoSecondaryInfoRenderer.Owner.VideoOwnerRenderer.Thumbnail.childSerializers
        // A null list is skipped unless the format asks to encode defaults; Json with
        // encodeDefaults false writes {} for it, and with true it writes "thumbnails":null.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || fields.thumbnails != null)
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, childSerializers[0].value as SerializationStrategy<Any>, fields.thumbnails)
        compositeEncoder.endStructure(descriptor)
    }
}
