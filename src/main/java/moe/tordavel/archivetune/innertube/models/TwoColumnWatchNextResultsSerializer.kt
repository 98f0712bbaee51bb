/*
 * Converts TwoColumnWatchNextResults, the outermost of these nested layers. Its single optional,
 * nullable "results" field goes to the Results serializer, which passes its own field to
 * Results.Results, which in turn hands each list item to the Content serializer. Decoding tracks
 * whether the key appeared in a one-bit mask given to the constructor, and encoding writes the
 * field only when it is set or defaults are encoded.
 */
package moe.tordavel.archivetune.innertube.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults

@OptIn(InternalSerializationApi::class)
object `YouTubeDataPage$Contents$TwoColumnWatchNextResults$$serializer` :
	GeneratedSerializer<TwoColumnWatchNextResults> {
	override val descriptor: SerialDescriptor =
		PluginGeneratedSerialDescriptor(
			"moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults",
			this,
			1,
		).apply {
			// Marked optional, so an object without "results" decodes to a null field instead of
			// failing.
			addElement("results", true)
		}

	/**
	 * nullable accepts an explicit null for the field.
	 */
	override fun childSerializers(): Array<KSerializer<*>> =
		arrayOf(
			`YouTubeDataPage$Contents$TwoColumnWatchNextResults$Results$$serializer`.nullable,
		)

	override fun deserialize(decoder: Decoder): TwoColumnWatchNextResults {
		// Bit 0 marks that "results" was present in the input
		var bitMask0 = 0
		var local0: TwoColumnWatchNextResults.Results? = null

		decoder.decodeStructure(descriptor) {
			if (decodeSequentially()) {
				local0 =
					decodeNullableSerializableElement(
						descriptor,
						0,
						`YouTubeDataPage$Contents$TwoColumnWatchNextResults$Results$$serializer`,
						local0,
					)
				// Sequential input always carries element 0, so the presence bit is simply set to
				// 1.
				bitMask0 = 1
			} else {
				var done = false

				while (!done) {
					// Any index other than 0 means the decoder reported an element this descriptor
					// lacks, and the else branch throws.
					when (val index = decodeElementIndex(descriptor)) {
						CompositeDecoder.DECODE_DONE -> {
							done = true
						}

						0 -> {
							local0 =
								decodeNullableSerializableElement(
									descriptor,
									0,
									`YouTubeDataPage$Contents$TwoColumnWatchNextResults$Results$$serializer`,
									local0,
								)
							// If "results" repeats, each occurrence decodes in turn and the last
							// one is kept.
							bitMask0 = bitMask0 or (1 shl 0)
						}

						else -> {
							throw UnknownFieldException(index)
						}
					}
				}
			}
		}

		// For {"results":{"results":{"contents":[]}}} every layer gets mask 1, and the innermost
		// holds an empty list.
		return TwoColumnWatchNextResults(
			bitMask0,
			local0,
		)
	}

	override fun serialize(
		encoder: Encoder,
		`value`: TwoColumnWatchNextResults,
	) {
		val local0 = `value`.results

		encoder.encodeStructure(descriptor) {
			// A null results value is skipped unless the format encodes defaults.
			if (shouldEncodeElementDefault(descriptor, 0) || local0 != null) {
				encodeNullableSerializableElement(
					descriptor,
					0,
					`YouTubeDataPage$Contents$TwoColumnWatchNextResults$Results$$serializer`,
					local0,
				)
			}
		}
	}
}
