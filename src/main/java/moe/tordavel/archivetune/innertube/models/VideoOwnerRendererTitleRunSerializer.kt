/*
 * Converts one title run to and from kotlinx.serialization formats as a structure whose single
 * optional, nullable element is the "text" string. The built-in String serializer is used directly
 * rather than through a companion array. deserialize passes a presence bitmask and the text to the
 * Run constructor, and serialize leaves out a null text unless defaults are encoded.
 */
package moe.tordavel.archivetune.innertube.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.VideoSecondaryInfoRenderer

@OptIn(InternalSerializationApi::class)
internal object VideoOwnerRendererTitleRunSerializer: GeneratedSerializer<VideoSecondaryInfoRenderer.Owner.VideoOwnerRenderer.Title.Run> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.VideoSecondaryInfoRenderer.Owner.VideoOwnerRenderer.Title.Run", this, 1
    ).apply {
        // The element is optional, so a run object without "text" still decodes.
        addElement("text", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): VideoSecondaryInfoRenderer.Owner.VideoOwnerRenderer.Title.Run {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // bit 0 is set once "text" has been read
        var seen = 0
        var text: String?
        if (compositeDecoder.decodeSequentially())
        {
            // No loop is needed in sequential mode: index 0 is read directly, and seen becomes 1
            // because the format supplies every element.
            text = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null) as String?
            seen = 1
        }
        else
        {
            var decoding0 = true
            text = null
            while (decoding0)
            {
                val it = compositeDecoder.decodeElementIndex(descriptor)
                // -1 marks the end of the object; for input {} this is the first index returned,
                // so the result is Run(0, null).
                if (it == (-1))
                {
                    decoding0 = false
                }
                else
                {
                    if (it == 0)
                    {
                        // Reading with the previous text means a duplicate "text" key is handed
                        // the value read first.
                        text = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), text) as String?
                        seen = seen or 1
                    }
                    else
                        throw UnknownFieldException(it)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Bit 0 of seen records whether "text" was present, apart from whether its value was null.
        return VideoSecondaryInfoRenderer.Owner.VideoOwnerRenderer.Title.Run(seen, text)
    }

    override fun serialize(encoder: Encoder, value: VideoSecondaryInfoRenderer.Owner.VideoOwnerRenderer.Title.Run) {
        val fields: VideoSecondaryInfoRenderer.Owner.VideoOwnerRenderer.Title.Run = value
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // A non-null text is always written; a null one is written only when the format encodes
        // defaults.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || fields.text != null)
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), fields.text)
        compositeEncoder.endStructure(descriptor)
    }
}
