/*
 * Checks the JSON shape of SpringBootRunTask and the generated
 * SpringBootApiRemoteApiDescriptorImpl. The client stub must reach an implementation through call,
 * and the signature must list parameter names, serializers and a nullable result. Unknown method
 * names must fail. The fields give every test a shared serializer, a sample task and the
 * descriptor.
 */
package fleet.spring.boot.protocol

import fleet.api.ProjectRootId
import fleet.java.protocol.JvmSourceSetId
import fleet.rpc.RemoteKind
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlin.test.*

class SpringBootProtocolTest {
  private val serializer = SpringBootRunTask.serializer()
  private val task = SpringBootRunTask("demo.App", JvmSourceSetId("app.main"))
  private val descriptor = SpringBootApiRemoteApiDescriptorImpl

  @Test
  fun runTaskPayload() {
    // Fields absent from the JSON take their defaults. A property given only name and value gets
    // true as its first argument, as the expected value below shows.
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
    // The encoded text must not contain the id of SpringBootRunTask.TYPE.
    assertFalse(SpringBootRunTask.TYPE.id in text)
    // A payload with only mainClass must be rejected.
    assertFailsWith<SerializationException> { Json.decodeFromString(serializer, """{"mainClass":"demo.App"}""") }
  }

  @Test
  fun clientStubReachesImplementationThroughCall() = runBlocking {
    var seen: Any? = null
    // The implementation reads this var at call time, so setting it to null later checks that a
    // null result passes through the stub.
    var answer: SpringBootRunTask? = task.copy(hideBanner = true)
    val impl = object : SpringBootApi {
      override suspend fun applySpringBootSettings(projectId: ProjectRootId, runTask: SpringBootRunTask): SpringBootRunTask? {
        seen = projectId to runTask
        return answer
      }
    }
    // The proxy hands arguments straight to call without serializing them, so only dispatch is
    // tested here.
    val client = descriptor.clientStub { methodName, params -> descriptor.call(impl, methodName, params) }
    assertEquals(answer, client.applySpringBootSettings(ProjectRootId("p"), task))
    assertEquals(ProjectRootId("p") to task, seen)
    answer = null
    assertNull(client.applySpringBootSettings(ProjectRootId("p"), task))
  }

  @Test
  fun signatureNamesParametersAndNullableResult() {
    val signature = descriptor.getSignature("applySpringBootSettings")
    assertEquals(listOf("projectId", "runTask"), signature.parameters.map { it.name })
    assertEquals(
      listOf(ProjectRootId.serializer().descriptor, serializer.descriptor),
      signature.parameters.map { (it.kind as RemoteKind.Data).serializer.descriptor },
    )
    assertTrue((signature.returnType as RemoteKind.Data).serializer.descriptor.isNullable)
  }

  @Test
  fun unknownMethodFails() {
    assertFailsWith<IllegalStateException> { descriptor.getSignature("other") }
    // The proxy never throws, so the exception must come from call rejecting the name.
    assertFailsWith<IllegalStateException> { runBlocking { descriptor.call(descriptor.clientStub { _, _ -> null }, "other", arrayOf()) } }
  }
}
