// Stand-in for the host IDE's fleet.api package.
package fleet.api

import kotlinx.serialization.Serializable

@Serializable
data class ProjectRootId(val id: String)
