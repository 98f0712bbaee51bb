/*
 * Converts DateText to and from a structure with one optional, nullable string element,
 * simpleText, at index 0. The descriptor declares that element, deserialize reads it back, and
 * serialize writes it out. Both methods use the descriptor's index 0, so adding an element means
 * updating the descriptor, childSerializers and both methods together.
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
import moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.VideoPrimaryInfoRenderer.DateText

@OptIn(InternalSerializationApi::class)
object DateTextSerializer : GeneratedSerializer<DateText> {
    /**
     * The single nullable string here lines up with element 0 of the descriptor.
     */
    override fun childSerializers(): kotlin.Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder) = decoder.decodeStructure(descriptor) {
        var simpleText: String? = null

        // Formats that decode sequentially guarantee every element arrives in declared order, so
        // slot 0 is read once without asking for an index.
        if (decodeSequentially()) {
            simpleText = decodeNullableSerializableElement(descriptor, 0, String.serializer())
        } else {
            // Reads until DECODE_DONE: for {"simpleText":"Streamed live"} index 0 is read once,
            // while {} exits on the first call and leaves simpleText null.
            while (true) {
                val index = decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) break
                when (index) {
                    // The value read so far is handed over, which a format may use when the key
                    // appears more than once.
                    0 -> simpleText = decodeNullableSerializableElement(descriptor, 0, String.serializer(), simpleText)
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        return@decodeStructure DateText(
            simpleText = simpleText,
        )
    }

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.VideoPrimaryInfoRenderer.DateText",
        this,
        1,
    ).apply {
        // Marked optional, so a missing key is not an error and simpleText stays null.
        addElement("simpleText", true)
    }

    override fun serialize(encoder: Encoder, value: DateText) = encoder.encodeStructure(descriptor) {
        // A null simpleText is written only when the encoder asks for defaults, so with defaults
        // off a DateText(null) encodes as {}.
        if (shouldEncodeElementDefault(descriptor, 0) || value.simpleText != null) encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.simpleText)
    }
}
