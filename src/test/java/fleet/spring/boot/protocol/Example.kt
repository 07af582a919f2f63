/*
 * Runs the generated Spring Boot API descriptor end to end in one process. The client stub's proxy
 * sends every argument and the result through JSON and prints each payload. It dispatches to an
 * in-process server that echoes the run task back.
 */
package fleet.spring.boot.protocol

import fleet.api.ProjectRootId
import fleet.rpc.RemoteKind
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

@Suppress("UNCHECKED_CAST")
fun cross(kind: RemoteKind, value: Any?): Any? {
  // Only RemoteKind.Data is handled; any other kind fails this cast.
  val serializer = (kind as RemoteKind.Data).serializer as KSerializer<Any?>
  val json = Json.encodeToString(serializer, value)
  println(json)
  return Json.decodeFromString(serializer, json)
}

fun main(args: Array<String>) = runBlocking {
  val descriptor = SpringBootApiRemoteApiDescriptorImpl
  val server = object : SpringBootApi {
    override suspend fun applySpringBootSettings(projectId: ProjectRootId, runTask: SpringBootRunTask) = runTask
  }
  val client = descriptor.clientStub { methodName, params ->
    val signature = descriptor.getSignature(methodName)
    val received = Array(params.size) { cross(signature.parameters[it].kind, params[it]) }
    cross(signature.returnType, descriptor.call(server, methodName, received))
  }
  // Needs the project id as the first program argument and a run task as JSON on standard input.
  val runTask = Json.decodeFromString(SpringBootRunTask.serializer(), System.`in`.reader().readText())
  println(client.applySpringBootSettings(ProjectRootId(args[0]), runTask))
}
