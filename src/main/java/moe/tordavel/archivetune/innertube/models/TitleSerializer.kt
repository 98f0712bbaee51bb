/*
 * Converts a Title to and from a structure holding one optional, nullable list of Run values under
 * the key runs. Each list entry goes through TitleRunSerializer, wrapped by a ListSerializer kept
 * in a lazily built field. That one list serializer is used by childSerializers, deserialize and
 * serialize alike. Decoding follows the sequential path or an index loop; encoding drops a null
 * list unless defaults are wanted.
 */
package moe.tordavel.archivetune.innertube.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.VideoPrimaryInfoRenderer.Title
import moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.VideoPrimaryInfoRenderer.Title.Run

@OptIn(InternalSerializationApi::class)
object TitleSerializer : GeneratedSerializer<Title> {
    // Shared, lazily created serializer for the "runs" list
    private val runsSerializer: KSerializer<List<Run>> by lazy { ListSerializer(TitleRunSerializer) }

    /**
     * Exposed as nullable because Title.runs may be null.
     */
    override fun childSerializers(): kotlin.Array<KSerializer<*>> = arrayOf(
        runsSerializer.nullable,
    )

    override fun deserialize(decoder: Decoder) = decoder.decodeStructure(descriptor) {
        var runs: List<Run>? = null

        // Sequential decoding reads the whole list at index 0 in one call.
        if (decodeSequentially()) {
            runs = decodeNullableSerializableElement(descriptor, 0, runsSerializer)
        } else {
            while (true) {
                // For {"runs":[{"text":"A"},{"text":"B"}]} index 0 comes once and runs becomes a
                // two-element list; for {} the loop ends immediately and runs is null.
                val index = decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) break
                when (index) {
                    // The list read so far is passed in, so a format that merges collections can
                    // combine a repeated runs key with it.
                    0 -> runs = decodeNullableSerializableElement(descriptor, 0, runsSerializer, runs)
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        return@decodeStructure Title(
            runs = runs,
        )
    }

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content.VideoPrimaryInfoRenderer.Title",
        this,
        1,
    ).apply {
        // Optional: a Title without runs decodes with runs = null.
        addElement("runs", true)
    }

    override fun serialize(encoder: Encoder, value: Title) = encoder.encodeStructure(descriptor) {
        // A null runs list is omitted unless the encoder requests default values.
        if (shouldEncodeElementDefault(descriptor, 0) || value.runs != null) encodeNullableSerializableElement(descriptor, 0, runsSerializer, value.runs)
    }
}
