/*
 * Serializes SubscriberCountText, which holds one optional string, simpleText, handled by the
 * built-in String serializer. Decoding begins a structure, fills simpleText by the sequential or
 * the index-driven path, ends the structure and builds the object. Encoding writes simpleText
 * unless it is null and the format skips defaults. Both an absent key and an explicit null give
 * simpleText = null.
 */
package moe.tordavel.archivetune.innertube.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results_2.Content.VideoSecondaryInfoRenderer.Owner.VideoOwnerRenderer.SubscriberCountText

object SubscriberCountTextSerializer : GeneratedSerializer<SubscriberCountText> {
    private const val serialName =
        "moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.VideoSecondaryInfoRenderer.Owner.VideoOwnerRenderer.SubscriberCountText"
    /**
     * There is one element, index 0, named simpleText; it is marked optional so input without it
     * is accepted.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(serialName, this, 1).also {
            it.addElement("simpleText", isOptional = true)
        }

    /**
     * String.serializer().nullable matches the String? property at index 0.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): SubscriberCountText {
        val dec = decoder.beginStructure(descriptor)
        var index: Int
        // Starts as null, so the result keeps null when the key never appears.
        var simpleText: String? = null
        if (dec.decodeSequentially()) {
            // Elements arrive in declaration order, so no index lookup is needed
            simpleText = dec.decodeNullableSerializableElement(descriptor, 0, deserializer = String.serializer(), previousValue = null)
        } else {
            // Loops until decodeElementIndex returns -1; index 0 reads simpleText and any other
            // index throws UnknownFieldException.
            loop@ while (true) {
                index = dec.decodeElementIndex(descriptor)
                when (index) {
                    0 -> {
                        // If the key repeats, each occurrence decodes again and the last
                        // assignment wins.
                        simpleText = dec.decodeNullableSerializableElement(descriptor, index, deserializer = String.serializer(), previousValue = simpleText)
                    }

                    -1 -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed only after all reads, so the decoder is left past this object
        // for whatever follows.
        dec.endStructure(descriptor)
        return SubscriberCountText(
            simpleText = simpleText
        )
    }

    override fun serialize(encoder: Encoder, value: SubscriberCountText) {
        val descriptor = descriptor
        val enc = encoder.beginStructure(descriptor)
        // For example, simpleText = null under a format that does not encode defaults gives an
        // empty structure.
        if (enc.shouldEncodeElementDefault(descriptor, 0) || value.simpleText != null) {
            enc.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = String.serializer(),
                value = value.simpleText
            )
        }
        enc.endStructure(descriptor)
    }
}
