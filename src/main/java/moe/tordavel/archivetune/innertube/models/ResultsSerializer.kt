/*
 * Converts the Results layer, a single optional, nullable "results" field whose value is handed to
 * the Results.Results serializer in both directions. Decoding tracks whether the key appeared in a
 * one-bit mask and passes it with the value to the constructor. Encoding writes the field taken
 * from the results property.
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
object `YouTubeDataPage$Contents$TwoColumnWatchNextResults$Results$$serializer` :
	GeneratedSerializer<TwoColumnWatchNextResults.Results> {
	override val descriptor: SerialDescriptor =
		PluginGeneratedSerialDescriptor(
			"moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results",
			this,
			1,
		).apply {
			// Optional, so input without "results" still decodes.
			addElement("results", true)
		}

	/**
	 * nullable lets "results": null decode to a null field instead of failing.
	 */
	override fun childSerializers(): Array<KSerializer<*>> =
		arrayOf(
			`YouTubeDataPage$Contents$TwoColumnWatchNextResults$Results$Results$$serializer`.nullable,
		)

	override fun deserialize(decoder: Decoder): TwoColumnWatchNextResults.Results {
		// Bit 0 marks that "results" was present in the input
		var bitMask0 = 0
		var local0: TwoColumnWatchNextResults.Results.Results? = null

		decoder.decodeStructure(descriptor) {
			if (decodeSequentially()) {
				local0 =
					decodeNullableSerializableElement(
						descriptor,
						0,
						`YouTubeDataPage$Contents$TwoColumnWatchNextResults$Results$Results$$serializer`,
						local0,
					)
				// The sequential path always reads element 0, so the bit is assigned directly
				// rather than or-ed in.
				bitMask0 = 1
			} else {
				var done = false

				while (!done) {
					// Only index 0 exists here; any other index reaches the else branch and throws
					// UnknownFieldException.
					when (val index = decodeElementIndex(descriptor)) {
						CompositeDecoder.DECODE_DONE -> {
							done = true
						}

						0 -> {
							local0 =
								decodeNullableSerializableElement(
									descriptor,
									0,
									`YouTubeDataPage$Contents$TwoColumnWatchNextResults$Results$Results$$serializer`,
									local0,
								)
							// 1 shl 0 is 1, the same mask the sequential path sets.
							bitMask0 = bitMask0 or (1 shl 0)
						}

						else -> {
							throw UnknownFieldException(index)
						}
					}
				}
			}
		}

		// Example: {} gives Results(0, null), while {"results":{}} gives Results(1, inner), where
		// inner was itself decoded with mask 0.
		return TwoColumnWatchNextResults.Results(
			bitMask0,
			local0,
		)
	}

	override fun serialize(
		encoder: Encoder,
		`value`: TwoColumnWatchNextResults.Results,
	) {
		val local0 = `value`.results

		encoder.encodeStructure(descriptor) {
			// Leaves "results" out when it is null, unless the format encodes defaults.
			if (shouldEncodeElementDefault(descriptor, 0) || local0 != null) {
				encodeNullableSerializableElement(
					descriptor,
					0,
					`YouTubeDataPage$Contents$TwoColumnWatchNextResults$Results$Results$$serializer`,
					local0,
				)
			}
		}
	}
}
