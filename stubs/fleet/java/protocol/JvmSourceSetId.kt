// Stand-in for the host IDE's fleet.java.protocol package.
package fleet.java.protocol

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.*
import kotlinx.serialization.encoding.*

data class JvmSourceSetId(val id: String)

object JvmSourceSetIdSerializer : KSerializer<JvmSourceSetId> {
  override val descriptor = PrimitiveSerialDescriptor("JvmSourceSetId", PrimitiveKind.STRING)
  override fun serialize(encoder: Encoder, value: JvmSourceSetId) = encoder.encodeString(value.id)
  override fun deserialize(decoder: Decoder) = JvmSourceSetId(decoder.decodeString())
}
