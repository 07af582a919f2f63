/*
 * Defines an RPC interface with one suspend call that sends a project root and a run task, and
 * gets back a task or null.
 */
package fleet.spring.boot.protocol

import fleet.api.ProjectRootId
import fleet.rpc.RemoteApi
import fleet.rpc.Rpc

@Rpc
interface SpringBootApi : RemoteApi<Unit> {

    suspend fun applySpringBootSettings(
        projectId: ProjectRootId,
        runTask: SpringBootRunTask,
    ): SpringBootRunTask?
}
