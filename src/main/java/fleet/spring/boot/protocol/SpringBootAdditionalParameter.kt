/*
 * Serializable name-and-value pair with an enabled flag that defaults to true.
 */
package fleet.spring.boot.protocol

import kotlinx.serialization.Serializable

@Serializable
data class SpringBootAdditionalParameter(
    val enabled: Boolean = true,
    val name: String = "",
    val value: String = "",
)
