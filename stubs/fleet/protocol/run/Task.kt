// Stand-in for the host IDE's fleet.protocol.run package.
package fleet.protocol.run

interface Task

data class TaskType(val id: String)
