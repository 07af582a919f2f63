package fleet.spring.boot.protocol

import fleet.java.protocol.JvmSourceSetId
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlin.test.*

class SpringBootProtocolTest {
  private val serializer = SpringBootRunTask.serializer()

  @Test
  fun runTaskPayload() {
    val decoded = Json.decodeFromString(
      serializer,
      """{"mainClass":"demo.App","module":"app.main","overriddenProperties":[{"name":"port","value":"81"}]}""",
    )
    val property = SpringBootAdditionalParameter(true, "port", "81")
    assertEquals(
      SpringBootRunTask("demo.App", JvmSourceSetId("app.main"), listOf(), listOf(), true, false, true, false, listOf(), listOf(property)),
      decoded,
    )
    val text = Json.encodeToString(serializer, decoded)
    assertEquals(decoded, Json.decodeFromString(serializer, text))
    assertFalse(SpringBootRunTask.TYPE.id in text)
    assertFailsWith<SerializationException> { Json.decodeFromString(serializer, """{"mainClass":"demo.App"}""") }
  }
}
