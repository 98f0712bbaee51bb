/*
 * Converts the Results.Results wrapper, which holds one optional, nullable list of Content entries
 * under the key "contents". The list serializer is not built here. All three members read entry 0
 * of the model's `$childSerializers` array and cast it, so the child serializer list, decoding and
 * encoding share one list serializer, and each list item goes through the Content serializer.
 * Decoding records whether the key appeared in a one-bit mask that is passed to the constructor,
 * and encoding writes the list taken from the content property.
 */
package moe.tordavel.archivetune.innertube.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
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
import moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results.Content

@OptIn(InternalSerializationApi::class)
object `YouTubeDataPage$Contents$TwoColumnWatchNextResults$Results$Results$$serializer` :
    GeneratedSerializer<TwoColumnWatchNextResults.Results.Results> {
  public override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor(
              "moe.tordavel.archivetune.innertube.models.YouTubeDataPage.Contents.TwoColumnWatchNextResults.Results.Results",
              this,
              1)
          .apply { addElement("contents", true) }

  /**
   * Wrapping with nullable lets an explicit null list decode to null rather than fail.
   */
  public override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(
          (TwoColumnWatchNextResults.Results.Results.`$childSerializers`[0].value
                  as KSerializer<List<Content>>)
              .nullable)

  public override fun deserialize(decoder: Decoder): TwoColumnWatchNextResults.Results.Results {
    // Bit 0 marks that "contents" was present in the input
    var bitMask0: Int = 0
    // Stays null when the "contents" key is missing.
    var local0: List<Content>? = null
    decoder.decodeStructure(descriptor) {
      // Fetched once per structure; the value of entry 0 is the list serializer that both decoding
      // paths below cast and use.
      val childArray0 = TwoColumnWatchNextResults.Results.Results.`$childSerializers`
      if (decodeSequentially()) {
        local0 =
            decodeNullableSerializableElement(
                descriptor,
                0,
                childArray0[0].value as DeserializationStrategy<List<Content>?>,
                local0)
        // Shifting 1 by 0 leaves 1, so this sets bit 0 just as the loop branch does.
        bitMask0 = bitMask0 or (0b00000000000000000000000000000001 shl 0)
      } else {
        while (true) {
          val index = decodeElementIndex(descriptor)
          when (index) {
            // break leaves the enclosing while loop, because when is not a loop; this is the only
            // normal exit.
            CompositeDecoder.DECODE_DONE -> break
            0 -> {
              local0 =
                  decodeNullableSerializableElement(
                      descriptor,
                      0,
                      childArray0[0].value as DeserializationStrategy<List<Content>?>,
                      local0)
              bitMask0 = bitMask0 or (0b00000000000000000000000000000001 shl 0)
            }
            else -> throw UnknownFieldException(index)
          }
        }
      }
    }
    // For {"contents":[a,b]} the mask is 1 and the list holds two Content values; an empty object
    // gives mask 0 and a null list.
    return TwoColumnWatchNextResults.Results.Results(bitMask0, local0)
  }

  public override fun serialize(encoder: Encoder, value: TwoColumnWatchNextResults.Results.Results) {
    val local0: List<Content>? = value.content
    encoder.encodeStructure(descriptor) {
      val childArray0 = TwoColumnWatchNextResults.Results.Results.`$childSerializers`
      // A null list is omitted unless the format encodes defaults, whereas an empty list is
      // non-null and is always written.
      if (shouldEncodeElementDefault(descriptor, 0) || !(local0 == null)) {
        encodeNullableSerializableElement(
            descriptor, 0, childArray0[0].value as SerializationStrategy<List<Content>>, local0)
      }
    }
  }
}
