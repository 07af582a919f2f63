/*
 * Describes SpringBootApi to the RPC layer. It maps its single method name to serializers for the
 * arguments and the nullable result. It also dispatches incoming calls to an implementation and
 * builds the client stub. Both getSignature and call throw through error for any other name.
 */
package fleet.spring.boot.protocol

import fleet.api.ProjectRootId
import fleet.rpc.ParameterDescriptor
import fleet.rpc.RemoteApiDescriptor
import fleet.rpc.RemoteKind
import fleet.rpc.RpcSignature

import kotlinx.serialization.builtins.nullable

object SpringBootApiRemoteApiDescriptorImpl: RemoteApiDescriptor<SpringBootApi> {
  override val apiFqn: String
    get() = "fleet.spring.boot.protocol.SpringBootApi"

  /**
   * The result type uses the nullable serializer because the method may return null.
   */
  override fun getSignature(methodName: String): RpcSignature {
    return when (methodName) {
      "applySpringBootSettings" -> RpcSignature(
        methodName = methodName,
        parameters = arrayOf(
          ParameterDescriptor("projectId", RemoteKind.Data(ProjectRootId.serializer())),
          ParameterDescriptor("runTask", RemoteKind.Data(SpringBootRunTask.serializer())),
        ),
        returnType = RemoteKind.Data(SpringBootRunTask.serializer().nullable),
      )
      else -> error(message = "${apiFqn} does not have method ${methodName}")
    }
  }

  /**
   * Casts args[0] and args[1] in the signature's parameter order. Arguments in the wrong order
   * fail with a ClassCastException.
   */
  override suspend fun call(impl: SpringBootApi, methodName: String, args: Array<Any?>): Any? {
    return when (methodName) {
      "applySpringBootSettings" -> impl.applySpringBootSettings(args[0] as ProjectRootId, args[1] as SpringBootRunTask)
      else -> error(message = "${apiFqn} does not have method ${methodName}")
    }
  }

  /**
   * Wraps the proxy in SpringBootApiClientStub.
   */
  override fun clientStub(proxy: suspend (methodName: String, params: Array<Any?>) -> Any?):
      SpringBootApi {
    return SpringBootApiClientStub(proxy)
  }
}
