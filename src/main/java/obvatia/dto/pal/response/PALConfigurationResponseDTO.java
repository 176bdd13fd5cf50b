/*
 * Adds no members to PALBasicResponseDTO and carries no data of its own.
 */
package obvatia.dto.pal.response;

public class PALConfigurationResponseDTO extends PALBasicResponseDTO {
}
