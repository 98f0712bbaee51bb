/*
 * Converts an ItemSectionRenderer to and from a structured format through kotlinx.serialization,
 * using one optional element, contents, which holds a list of Content. The list serializer is not
 * named here: it is taken from ItemSectionRenderer.$childSerializers slot 0 and read through
 * .value each time it is needed. Decoding and encoding follow the same mask and null rules as the
 * sibling serializers.
 */
package moe.tordavel.archivetune.innertube.models

import kotlinx.serialization.DeserializationStrategy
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
import moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.ItemSectionRenderer

@OptIn(InternalSerializationApi::class)
object `YouTubeDataPage$Contents$TwoColumnWatchNextResults$Results$Results$Content$ItemSectionRenderer$$serializer` :
    GeneratedSerializer<ItemSectionRenderer> {
    override val descriptor: SerialDescriptor = run {
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor(
            "moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.ItemSectionRenderer",
            this,
            1,
        )
        // The true flag makes contents optional, so input without it yields a null list.
        pluginGeneratedSerialDescriptor.addElement("contents", true)
        pluginGeneratedSerialDescriptor
    }

    /**
     * The list serializer from slot 0 is cast to KSerializer<Any> so that .nullable can wrap it.
     * The result must stay at index 0 to match the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            (ItemSectionRenderer.`$childSerializers`[0].value as KSerializer<Any>).nullable as KSerializer<*>,
        )
    }

    override fun deserialize(decoder: Decoder): ItemSectionRenderer {
        // Bit mask of the elements that were present in the input
        var bitMask: Int
        var contents: List<ItemSectionRenderer.Content>?
        val beginStructure = decoder.beginStructure(descriptor)
        // The array is fetched once, and both decoding paths read slot 0 from it.
        val lazySerializers = ItemSectionRenderer.`$childSerializers`
        if (beginStructure.decodeSequentially()) {
            // The cast only names the list type expected; the actual decoding is done by the
            // serializer held in slot 0.
            contents = beginStructure.decodeNullableSerializableElement(
                descriptor,
                0,
                lazySerializers[0].value as DeserializationStrategy<List<ItemSectionRenderer.Content>?>,
                null,
            )
            bitMask = 1
        } else {
            var decoding = true
            bitMask = 0
            contents = null
            // The loop exits when decodeElementIndex returns -1. If contents never appears, the
            // mask stays 0 and the list stays null.
            while (decoding) {
                val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
                when (decodeElementIndex) {
                    -1 -> decoding = false
                    0 -> {
                        contents = beginStructure.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            lazySerializers[0].value as DeserializationStrategy<List<ItemSectionRenderer.Content>?>,
                            contents,
                        )
                        // Bit 0 marks contents as present, even when the input gave it as null.
                        bitMask = bitMask or 1
                    }

                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        beginStructure.endStructure(descriptor)
        return ItemSectionRenderer(bitMask, contents)
    }

    override fun serialize(encoder: Encoder, value: ItemSectionRenderer) {
        val contents = value.contents
        val beginStructure = encoder.beginStructure(descriptor)
        val lazySerializers = ItemSectionRenderer.`$childSerializers`
        // A null list is written only when the encoder asks for defaults. An empty list is
        // non-null, so it is always written.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || contents != null) {
            beginStructure.encodeNullableSerializableElement(
                descriptor,
                0,
                lazySerializers[0].value as SerializationStrategy<List<ItemSectionRenderer.Content>?>,
                contents,
            )
        }
        beginStructure.endStructure(descriptor)
    }
}
