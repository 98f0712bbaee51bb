/*
 * Converts an ItemSectionRenderer Content to and from a structured format through
 * kotlinx.serialization, using one optional element, continuationItemRenderer, at index 0. Reading
 * and writing that element is handed to the ContinuationItemRenderer serializer. Decoding either
 * reads the element directly in sequential mode or walks the indices the input reports, tracking
 * presence in a one-bit mask that the constructor receives. Encoding omits the element when it is
 * null, unless the encoder wants defaults.
 */
package moe.tordavel.archivetune.innertube.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.ItemSectionRenderer.Content
import moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.ItemSectionRenderer.Content.ContinuationItemRenderer

@OptIn(InternalSerializationApi::class)
object `YouTubeDataPage$Contents$TwoColumnWatchNextResults$Results$Results$Content$ItemSectionRenderer$Content$$serializer` :
    GeneratedSerializer<Content> {
    /**
     * There is one element, so the count is 1. The true flag lets input without
     * continuationItemRenderer decode to a Content whose field is null.
     */
    override val descriptor: SerialDescriptor = run {
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor(
            "moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.ItemSectionRenderer.Content",
            this,
            1,
        )
        pluginGeneratedSerialDescriptor.addElement("continuationItemRenderer", true)
        pluginGeneratedSerialDescriptor
    }

    /**
     * The nullable wrapper accepts an explicit null for the element, as well as its absence.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            `YouTubeDataPage$Contents$TwoColumnWatchNextResults$Results$Results$Content$ItemSectionRenderer$Content$ContinuationItemRenderer$$serializer`.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): Content {
        // Bit mask of the elements that were present in the input
        var bitMask: Int
        var continuationItemRenderer: ContinuationItemRenderer?
        val beginStructure = decoder.beginStructure(descriptor)
        // Sequential mode guarantees the single element is present in order, so the mask is set to
        // 1 without checking.
        if (beginStructure.decodeSequentially()) {
            continuationItemRenderer = beginStructure.decodeNullableSerializableElement(
                descriptor,
                0,
                `YouTubeDataPage$Contents$TwoColumnWatchNextResults$Results$Results$Content$ItemSectionRenderer$Content$ContinuationItemRenderer$$serializer`,
                null,
            )
            bitMask = 1
        } else {
            var decoding = true
            bitMask = 0
            continuationItemRenderer = null
            // The loop ends when decodeElementIndex returns -1. With empty input it ends at once,
            // leaving the mask at 0 and the field null.
            while (decoding) {
                val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
                when (decodeElementIndex) {
                    -1 -> decoding = false
                    0 -> {
                        // A repeated key overwrites the earlier value, which is passed in as the
                        // previous value.
                        continuationItemRenderer = beginStructure.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            `YouTubeDataPage$Contents$TwoColumnWatchNextResults$Results$Results$Content$ItemSectionRenderer$Content$ContinuationItemRenderer$$serializer`,
                            continuationItemRenderer,
                        )
                        // Bit 0 records that continuationItemRenderer appeared, even when its
                        // value was an explicit null.
                        bitMask = bitMask or 1
                    }

                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        beginStructure.endStructure(descriptor)
        // The mask is passed together with the value so the constructor knows whether the element
        // was present.
        return Content(bitMask, continuationItemRenderer)
    }

    override fun serialize(encoder: Encoder, value: Content) {
        val continuationItemRenderer = value.continuationItemRenderer
        val beginStructure = encoder.beginStructure(descriptor)
        // A null value is written only when shouldEncodeElementDefault returns true; otherwise the
        // key is left out.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || continuationItemRenderer != null) {
            beginStructure.encodeNullableSerializableElement(
                descriptor,
                0,
                `YouTubeDataPage$Contents$TwoColumnWatchNextResults$Results$Results$Content$ItemSectionRenderer$Content$ContinuationItemRenderer$$serializer`,
                continuationItemRenderer,
            )
        }
        beginStructure.endStructure(descriptor)
    }
}
