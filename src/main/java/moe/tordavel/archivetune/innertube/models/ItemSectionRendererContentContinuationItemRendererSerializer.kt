/*
 * Converts a ContinuationItemRenderer to and from a structured format through
 * kotlinx.serialization, using two optional elements: the string trigger at index 0 and the
 * continuationEndpoint object at index 1. The descriptor fixes those names and indices, and
 * childSerializers, deserialize and serialize all refer to elements by them. Decoding reads both
 * elements in order when the decoder allows sequential reading; otherwise it loops over whatever
 * indices the input reports and records each one seen in a bit mask. That mask goes to the
 * constructor with the values, while encoding writes an element only when it is non-null or the
 * encoder asks for defaults.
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
import moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.ItemSectionRenderer.Content.ContinuationItemRenderer
import moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.ItemSectionRenderer.Content.ContinuationItemRenderer.ContinuationEndpoint

@OptIn(InternalSerializationApi::class)
object `YouTubeDataPage$Contents$TwoColumnWatchNextResults$Results$Results$Content$ItemSectionRenderer$Content$ContinuationItemRenderer$$serializer` :
    GeneratedSerializer<ContinuationItemRenderer> {
    /**
     * The element count 2 must equal the number of addElement calls below. The true flag marks
     * each element optional, so input that lacks it still decodes.
     */
    override val descriptor: SerialDescriptor = run {
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor(
            "moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.ItemSectionRenderer.Content.ContinuationItemRenderer",
            this,
            2,
        )
        // Index 0 here matches the index used for trigger in childSerializers, deserialize and
        // serialize.
        pluginGeneratedSerialDescriptor.addElement("trigger", true)
        pluginGeneratedSerialDescriptor.addElement("continuationEndpoint", true)
        pluginGeneratedSerialDescriptor
    }

    /**
     * The order must follow the descriptor indices. Both serializers are nullable because either
     * element may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            String.serializer().nullable as KSerializer<*>,
            `YouTubeDataPage$Contents$TwoColumnWatchNextResults$Results$Results$Content$ItemSectionRenderer$Content$ContinuationItemRenderer$ContinuationEndpoint$$serializer`.nullable as KSerializer<*>,
        )
    }

    override fun deserialize(decoder: Decoder): ContinuationItemRenderer {
        val beginStructure = decoder.beginStructure(descriptor)
        var trigger: String?
        var continuationEndpoint: ContinuationEndpoint?
        // Bit mask of the elements that were present in the input
        val bitMask: Int
        // In sequential mode the decoder supplies every element in index order, so each is read
        // exactly once and no index loop is needed.
        if (beginStructure.decodeSequentially()) {
            trigger = beginStructure.decodeNullableSerializableElement(
                descriptor,
                0,
                String.serializer(),
                null,
            )
            continuationEndpoint = beginStructure.decodeNullableSerializableElement(
                descriptor,
                1,
                `YouTubeDataPage$Contents$TwoColumnWatchNextResults$Results$Results$Content$ItemSectionRenderer$Content$ContinuationItemRenderer$ContinuationEndpoint$$serializer`,
                null,
            )
            // 3 sets bit 0 (trigger) and bit 1 (continuationEndpoint), marking both as present.
            bitMask = 3
        } else {
            var decoding = true
            continuationEndpoint = null
            var mask = 0
            trigger = null
            // The loop runs until decodeElementIndex returns -1, the end of the structure. For
            // example, input holding only continuationEndpoint sets just bit 1 and leaves the mask
            // at 2, so trigger stays null.
            while (decoding) {
                val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
                when (decodeElementIndex) {
                    -1 -> decoding = false
                    0 -> {
                        // The current value is passed as the previous value. If the key repeats,
                        // the assignment keeps the last value read.
                        trigger = beginStructure.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            String.serializer(),
                            trigger,
                        )
                        mask = mask or 1
                    }

                    1 -> {
                        continuationEndpoint = beginStructure.decodeNullableSerializableElement(
                            descriptor,
                            1,
                            `YouTubeDataPage$Contents$TwoColumnWatchNextResults$Results$Results$Content$ItemSectionRenderer$Content$ContinuationItemRenderer$ContinuationEndpoint$$serializer`,
                            continuationEndpoint,
                        )
                        mask = mask or 2
                    }

                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
            bitMask = mask
        }
        // Every beginStructure needs a matching endStructure so the decoder can close the object
        // before the result is built.
        beginStructure.endStructure(descriptor)
        // The mask comes first so the constructor can tell which elements were absent from the
        // input.
        return ContinuationItemRenderer(
            bitMask,
            trigger,
            continuationEndpoint,
        )
    }

    override fun serialize(encoder: Encoder, value: ContinuationItemRenderer) {
        val continuationItemRenderer = value
        val continuationEndpoint = continuationItemRenderer.continuationEndpoint
        val trigger = continuationItemRenderer.trigger
        val beginStructure = encoder.beginStructure(this.descriptor)
        // A null trigger is skipped unless the encoder asks for defaults, in which case it is
        // written as null.
        if (beginStructure.shouldEncodeElementDefault(this.descriptor, 0) || trigger != null) {
            beginStructure.encodeNullableSerializableElement(
                this.descriptor,
                0,
                String.serializer(),
                trigger,
            )
        }
        // continuationEndpoint follows the same rule as trigger, using bit position and index 1.
        if (beginStructure.shouldEncodeElementDefault(this.descriptor, 1) || continuationEndpoint != null) {
            beginStructure.encodeNullableSerializableElement(
                this.descriptor,
                1,
                `YouTubeDataPage$Contents$TwoColumnWatchNextResults$Results$Results$Content$ItemSectionRenderer$Content$ContinuationItemRenderer$ContinuationEndpoint$$serializer`,
                continuationEndpoint,
            )
        }
        beginStructure.endStructure(this.descriptor)
    }
}
