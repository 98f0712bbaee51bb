/*
 * Converts a Content entry between its serialized form and the model object. Content has three
 * optional, nullable fields, and each one is handled by its own renderer serializer. The
 * descriptor fixes the names and the indices 0, 1 and 2, and childSerializers, deserialize and
 * serialize all rely on those same indices, so reordering them in one place only would mix up the
 * fields. Decoding fills three locals plus a presence mask and hands them to the Content
 * constructor. Encoding reads the three properties and writes each one that is non-null or that
 * the format wants written even at its default.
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
import moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content

@OptIn(InternalSerializationApi::class)
object `YouTubeDataPage$Contents$TwoColumnWatchNextResults$Results$Results$Content$$serializer` :
    GeneratedSerializer<Content> {
  /**
   * The order of the addElement calls defines the indices used in every member below; the element
   * count passed here, 3, matches those three calls.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor(
              "moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content",
              this,
              3)
          .apply {
            // The true flag marks each element optional, so a missing key leaves its local null
            // and its mask bit clear instead of failing the decode.
            addElement("videoPrimaryInfoRenderer", true)
            addElement("videoSecondaryInfoRenderer", true)
            addElement("itemSectionRenderer", true)
          }

  /**
   * Each renderer serializer is wrapped with nullable, so an explicit null in the input is
   * accepted for that field.
   */
  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(
          `YouTubeDataPage$Contents$TwoColumnWatchNextResults$Results$Results$Content$VideoPrimaryInfoRenderer$$serializer`.nullable,
          `YouTubeDataPage$Contents$TwoColumnWatchNextResults$Results$Results$Content$VideoSecondaryInfoRenderer$$serializer`.nullable,
          `YouTubeDataPage$Contents$TwoColumnWatchNextResults$Results$Results$Content$ItemSectionRenderer$$serializer`.nullable,
      )

  override fun deserialize(decoder: Decoder): Content {
    // Bit i marks that element i was present in the input
    var bitMask0 = 0
    // Locals start as null, which is the value a field keeps when its key never appears.
    var local0: Content.VideoPrimaryInfoRenderer? = null
    var local1: Content.VideoSecondaryInfoRenderer? = null
    var local2: Content.ItemSectionRenderer? = null

    decoder.decodeStructure(descriptor) {
      // In sequential mode the decoder guarantees that every element arrives in index order, so
      // each field is read exactly once without asking for indices.
      if (decodeSequentially()) {
        local0 =
          decodeNullableSerializableElement(
            descriptor,
            0,
            `YouTubeDataPage$Contents$TwoColumnWatchNextResults$Results$Results$Content$VideoPrimaryInfoRenderer$$serializer`,
            local0,
          )

        local1 =
          decodeNullableSerializableElement(
            descriptor,
            1,
            `YouTubeDataPage$Contents$TwoColumnWatchNextResults$Results$Results$Content$VideoSecondaryInfoRenderer$$serializer`,
            local1,
          )

        local2 =
          decodeNullableSerializableElement(
            descriptor,
            2,
            `YouTubeDataPage$Contents$TwoColumnWatchNextResults$Results$Results$Content$ItemSectionRenderer$$serializer`,
            local2,
          )

        // All three elements were read, so all presence bits are set at once: 0b111 is 7.
        bitMask0 = 0b111
      } else {
        var done = false
        while (!done) {
          // Keys may arrive in any order or not at all, and each reported index routes to its own
          // field.
          when (val index = decodeElementIndex(descriptor)) {
            CompositeDecoder.DECODE_DONE -> done = true

            // If a key repeats, it decodes again and the later value overwrites the local, while
            // the bit simply stays set.
            0 -> {
              local0 =
                decodeNullableSerializableElement(
                  descriptor,
                  0,
                  `YouTubeDataPage$Contents$TwoColumnWatchNextResults$Results$Results$Content$VideoPrimaryInfoRenderer$$serializer`,
                  local0,
                )
              bitMask0 = bitMask0 or 0b001
            }

            1 -> {
              local1 =
                decodeNullableSerializableElement(
                  descriptor,
                  1,
                  `YouTubeDataPage$Contents$TwoColumnWatchNextResults$Results$Results$Content$VideoSecondaryInfoRenderer$$serializer`,
                  local1,
                )
              // Example: input holding only videoSecondaryInfoRenderer reaches this branch alone,
              // leaving a mask of 0b010 (2) and locals null, renderer, null.
              bitMask0 = bitMask0 or 0b010
            }

            2 -> {
              local2 =
                decodeNullableSerializableElement(
                  descriptor,
                  2,
                  `YouTubeDataPage$Contents$TwoColumnWatchNextResults$Results$Results$Content$ItemSectionRenderer$$serializer`,
                  local2,
                )
              bitMask0 = bitMask0 or 0b100
            }

            else -> throw UnknownFieldException(index)
          }
        }
      }
    }

    // The mask is passed along with the values; for the example above the call is Content(2, null,
    // renderer, null).
    return Content(bitMask0, local0, local1, local2)
  }

  override fun serialize(encoder: Encoder, value: Content) {
    var local0 = value.videoPrimaryInfoRenderer
    var local1 = value.videoSecondaryInfoRenderer
    var local2 = value.itemSectionRenderer

    encoder.encodeStructure(descriptor) {
      // A null field is written only when the format asks for defaults to be encoded; otherwise
      // the key is left out, and decoding that output finds the key absent and leaves the field
      // null.
      if (shouldEncodeElementDefault(descriptor, 0) || (local0 != null)) {
        encodeNullableSerializableElement(
          descriptor,
          0,
          `YouTubeDataPage$Contents$TwoColumnWatchNextResults$Results$Results$Content$VideoPrimaryInfoRenderer$$serializer`,
          local0,
        )
      }

      if (shouldEncodeElementDefault(descriptor, 1) || (local1 != null)) {
        encodeNullableSerializableElement(
          descriptor,
          1,
          `YouTubeDataPage$Contents$TwoColumnWatchNextResults$Results$Results$Content$VideoSecondaryInfoRenderer$$serializer`,
          local1,
        )
      }

      if (shouldEncodeElementDefault(descriptor, 2) || (local2 != null)) {
        encodeNullableSerializableElement(
          descriptor,
          2,
          `YouTubeDataPage$Contents$TwoColumnWatchNextResults$Results$Results$Content$ItemSectionRenderer$$serializer`,
          local2,
        )
      }
    }
  }
}
