/*
 * Converts a title Run to and from a structure whose only element is an optional, nullable string
 * named text at index 0. Decoding takes the sequential path or loops over element indices, and
 * encoding writes text unless it is null and defaults are skipped. TitleSerializer uses this
 * object for each entry of the runs list.
 */
package moe.tordavel.archivetune.innertube.models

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
import moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.VideoPrimaryInfoRenderer.Title.Run

@OptIn(InternalSerializationApi::class)
object TitleRunSerializer : GeneratedSerializer<Run> {
    /**
     * One nullable string serializer, matching the single descriptor element.
     */
    override fun childSerializers(): kotlin.Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder) = decoder.decodeStructure(descriptor) {
        var text: String? = null

        // In sequential mode the format promises elements in order, so text is read straight from
        // index 0.
        if (decodeSequentially()) {
            text = decodeNullableSerializableElement(descriptor, 0, String.serializer())
        } else {
            while (true) {
                val index = decodeElementIndex(descriptor)
                // The loop stops at DECODE_DONE; an input without a text key ends here at once and
                // yields Run(text = null).
                if (index == CompositeDecoder.DECODE_DONE) break
                when (index) {
                    // Passing the current text lets the decoder see an earlier value if the key
                    // repeats.
                    0 -> text = decodeNullableSerializableElement(descriptor, 0, String.serializer(), text)
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        return@decodeStructure Run(
            text = text,
        )
    }

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.VideoPrimaryInfoRenderer.Title.Run",
        this,
        1,
    ).apply {
        // Optional, so objects without text still decode.
        addElement("text", true)
    }

    override fun serialize(encoder: Encoder, value: Run) = encoder.encodeStructure(descriptor) {
        // Skips a null text unless defaults are requested, keeping encoded output free of null
        // keys.
        if (shouldEncodeElementDefault(descriptor, 0) || value.text != null) encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.text)
    }
}
