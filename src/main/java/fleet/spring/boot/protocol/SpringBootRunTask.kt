/*
 * Describes a serializable run task that starts a Spring Boot application from a main class and a
 * JVM source set, with launch flags, profiles and property overrides.
 */
package fleet.spring.boot.protocol

import fleet.java.protocol.JvmSourceSetId
import fleet.java.protocol.JvmSourceSetIdSerializer
import fleet.protocol.run.Task
import fleet.protocol.run.TaskType
import kotlinx.serialization.Serializable

/**
 * Fields missing from serialized input take the defaults shown, so only mainClass and module are
 * required.
 */
@Serializable
data class SpringBootRunTask(
  val mainClass: String,
  @Serializable(with = JvmSourceSetIdSerializer::class)
  val module: JvmSourceSetId,
  val options: List<String> = emptyList(),
  val args: List<String> = emptyList(),
  val pty: Boolean = true,
  val debugMode: Boolean = false,
  val enableLaunchOptimization: Boolean = true,
  val hideBanner: Boolean = false,
  val activeProfiles: List<String> = emptyList(),
  val overriddenProperties: List<SpringBootAdditionalParameter> = emptyList(),
) : Task {
  companion object {
    /**
     * Shared type tag for this kind of task.
     */
    val TYPE: TaskType = TaskType("spring-boot")
  }
}
