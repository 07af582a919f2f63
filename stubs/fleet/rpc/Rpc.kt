// Stand-in for the host IDE's fleet.rpc package.
package fleet.rpc

import kotlinx.serialization.KSerializer

annotation class Rpc

interface RemoteApi<T>

interface RemoteApiDescriptor<T : RemoteApi<*>> {
  val apiFqn: String
  fun getSignature(methodName: String): RpcSignature
  suspend fun call(impl: T, methodName: String, args: Array<Any?>): Any?
  fun clientStub(proxy: suspend (methodName: String, params: Array<Any?>) -> Any?): T
}

class RpcSignature(val methodName: String, val parameters: Array<ParameterDescriptor>, val returnType: RemoteKind)

class ParameterDescriptor(val name: String, val kind: RemoteKind)

sealed interface RemoteKind {
  class Data(val serializer: KSerializer<*>) : RemoteKind
}
