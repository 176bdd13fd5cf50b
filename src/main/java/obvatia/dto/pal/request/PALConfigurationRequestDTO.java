/*
 * Adds no members to PALBasicRequestDTO and carries no data of its own.
 */
package obvatia.dto.pal.request;

public class PALConfigurationRequestDTO extends PALBasicRequestDTO {
}
