/*
 * Serializes VideoOwnerRenderer, a structure of four optional, nullable elements: thumbnail,
 * subscriberCountText, title and navigationEndpoint. Each is handed to its own serializer, and
 * subscriberCountText goes to SubscriberCountTextSerializer. deserialize keeps one local per
 * element, fills them in whatever order the decoder reports, then closes the structure and passes
 * all four to the constructor. serialize visits the elements in index order and skips each null
 * one unless the format asks for defaults. The indices 0 to 3 must agree across the descriptor,
 * childSerializers, both decode paths and serialize.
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
import moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results_2.Content.VideoSecondaryInfoRenderer.Owner.VideoOwnerRenderer

object VideoOwnerRendererSerializer : GeneratedSerializer<VideoOwnerRenderer> {
    private const val serialName =
        "moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.VideoSecondaryInfoRenderer.Owner.VideoOwnerRenderer"
    /**
     * The element names are the keys, and their order fixes the indices: 0 thumbnail, 1
     * subscriberCountText, 2 title, 3 navigationEndpoint. The size 4 must equal the number of
     * addElement calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(serialName, this, 4).also {
            it.addElement("thumbnail", isOptional = true)
            it.addElement("subscriberCountText", isOptional = true)
            it.addElement("title", isOptional = true)
            it.addElement("navigationEndpoint", isOptional = true)
        }

    /**
     * This list follows the same order as the descriptor; reordering one without the other would
     * pair an element with the wrong serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ThumbnailSerializer.nullable,
        SubscriberCountTextSerializer.nullable,
        VideoOwnerRendererTitleSerializer.nullable,
        NavigationEndpointSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): VideoOwnerRenderer {
        val dec = decoder.beginStructure(descriptor)
        var index: Int
        // Every local starts as null, so any element missing from the input stays null in the
        // result.
        var thumbnail: VideoOwnerRenderer.Thumbnail? = null
        var subscriberCountText: VideoOwnerRenderer.SubscriberCountText? = null
        var title: VideoOwnerRenderer.Title? = null
        var navigationEndpoint: NavigationEndpoint? = null
        if (dec.decodeSequentially()) {
            // Elements arrive in declaration order, so no index lookup is needed
            thumbnail = dec.decodeNullableSerializableElement(descriptor, 0, deserializer = ThumbnailSerializer, previousValue = null)
            subscriberCountText =
                dec.decodeNullableSerializableElement(descriptor, 1, deserializer = SubscriberCountTextSerializer, previousValue = null)
            title = dec.decodeNullableSerializableElement(descriptor, 2, deserializer = VideoOwnerRendererTitleSerializer, previousValue = null)
            navigationEndpoint =
                dec.decodeNullableSerializableElement(descriptor, 3, deserializer = NavigationEndpointSerializer, previousValue = null)
        } else {
            // Keys may arrive in any order. For example, input holding only title and then
            // thumbnail yields indices 2, 0 and then -1, which leaves subscriberCountText and
            // navigationEndpoint null.
            loop@ while (true) {
                index = dec.decodeElementIndex(descriptor)
                when (index) {
                    0 -> {
                        // The value decoded so far is passed as previousValue; a repeated key is
                        // decoded again and the newest result is kept.
                        thumbnail = dec.decodeNullableSerializableElement(descriptor, index, deserializer = ThumbnailSerializer, previousValue = thumbnail)
                    }

                    1 -> {
                        subscriberCountText =
                            dec.decodeNullableSerializableElement(descriptor, index, deserializer = SubscriberCountTextSerializer, previousValue = subscriberCountText)
                    }

                    2 -> {
                        title = dec.decodeNullableSerializableElement(descriptor, index, deserializer = VideoOwnerRendererTitleSerializer, previousValue = title)
                    }

                    3 -> {
                        navigationEndpoint =
                            dec.decodeNullableSerializableElement(descriptor, index, deserializer = NavigationEndpointSerializer, previousValue = navigationEndpoint)
                    }

                    -1 -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed only once the loop or the sequential reads are done, and the
        // constructor receives whatever was collected.
        dec.endStructure(descriptor)
        return VideoOwnerRenderer(
            thumbnail = thumbnail,
            subscriberCountText = subscriberCountText,
            title = title,
            navigationEndpoint = navigationEndpoint
        )
    }

    override fun serialize(encoder: Encoder, value: VideoOwnerRenderer) {
        val descriptor = descriptor
        val enc = encoder.beginStructure(descriptor)
        // The thumbnail at index 0 is written only when it is non-null or the format requests
        // defaults; the same rule repeats for indices 1 to 3.
        if (enc.shouldEncodeElementDefault(descriptor, 0) || value.thumbnail != null) {
            enc.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = ThumbnailSerializer,
                value = value.thumbnail
            )
        }
        if (enc.shouldEncodeElementDefault(descriptor, 1) || value.subscriberCountText != null) {
            enc.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 1,
                serializer = SubscriberCountTextSerializer,
                value = value.subscriberCountText
            )
        }
        if (enc.shouldEncodeElementDefault(descriptor, 2) || value.title != null) {
            enc.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 2,
                serializer = VideoOwnerRendererTitleSerializer,
                value = value.title
            )
        }
        if (enc.shouldEncodeElementDefault(descriptor, 3) || value.navigationEndpoint != null) {
            enc.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 3,
                serializer = NavigationEndpointSerializer,
                value = value.navigationEndpoint
            )
        }
        // The object is closed after all four checks, even when none of them wrote anything.
        enc.endStructure(descriptor)
    }
}
