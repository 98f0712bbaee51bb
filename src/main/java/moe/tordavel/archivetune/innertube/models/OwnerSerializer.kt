/*
 * Serializes Owner, a structure with one optional element, videoOwnerRenderer, which it hands to
 * VideoOwnerRendererSerializer. deserialize opens the structure, reads the element by the
 * sequential or the index-driven path, closes the structure and builds Owner. serialize mirrors
 * this and writes the element only when it is non-null or the format asks for default values.
 */
package moe.tordavel.archivetune.innertube.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results_2.Content.VideoSecondaryInfoRenderer.Owner

object OwnerSerializer : GeneratedSerializer<Owner> {
    private val serialName = "moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.VideoSecondaryInfoRenderer.Owner"
    /**
     * The descriptor declares exactly one element, at index 0; isOptional lets input leave it out,
     * and deserialize then leaves it null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(serialName, this, 1).also {
        it.addElement("videoOwnerRenderer", isOptional = true)
    }

    /**
     * Element serializers are listed in descriptor index order, and the nullable wrapper matches
     * the nullable property.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        VideoOwnerRendererSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): Owner {
        val dec = decoder.beginStructure(descriptor)
        var index: Int
        var video: Owner.VideoOwnerRenderer? = null
        if (dec.decodeSequentially()) {
            // Elements arrive in declaration order, so no index lookup is needed
            video = dec.decodeNullableSerializableElement(descriptor, 0, deserializer = VideoOwnerRendererSerializer, previousValue = null)
        } else {
            // On the index-driven path the decoder reports which element comes next; -1 ends the
            // structure and any index other than 0 throws UnknownFieldException.
            loop@ while (true) {
                index = dec.decodeElementIndex(descriptor)
                when (index) {
                    0 -> {
                        // A repeated key decodes again with the current value passed in, and the
                        // assignment keeps the newest result.
                        video = dec.decodeNullableSerializableElement(descriptor, index, deserializer = VideoOwnerRendererSerializer, previousValue = video)
                    }

                    -1 -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure follows the last read so the decoder can finish the structure before Owner
        // is built.
        dec.endStructure(descriptor)
        return Owner(
            videoOwnerRenderer = video
        )
    }

    override fun serialize(encoder: Encoder, value: Owner) {
        val descriptor = descriptor
        val enc = encoder.beginStructure(descriptor)
        // A null renderer is skipped unless the format requests default values, so the usual
        // output leaves out the key.
        if (enc.shouldEncodeElementDefault(descriptor, 0) || value.videoOwnerRenderer != null) {
            enc.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = VideoOwnerRendererSerializer,
                value = value.videoOwnerRenderer
            )
        }
        enc.endStructure(descriptor)
    }
}
