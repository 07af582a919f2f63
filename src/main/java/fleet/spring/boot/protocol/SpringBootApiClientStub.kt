/*
 * Implements SpringBootApi on the client side by passing each call to a supplied suspend handler
 * as a method name plus an argument array.
 */
package fleet.spring.boot.protocol

import fleet.api.ProjectRootId

class SpringBootApiClientStub(val invocationHandler: suspend (methodName: String, params: Array<Any?>) -> Any?) :
  SpringBootApi {
  override suspend fun applySpringBootSettings(projectId: ProjectRootId, runTask: SpringBootRunTask): SpringBootRunTask? {
    // Casts the handler's untyped result, so the name and argument order must match what the
    // descriptor's call unpacks.
    return invocationHandler("applySpringBootSettings", arrayOf<Any?>(projectId, runTask)) as SpringBootRunTask?
  }
}
