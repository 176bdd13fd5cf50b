/*
 * Adds no fields; it is a distinct type built on PALBasicRequestDTO.
 */
package obvatia.dto.pal.request;

public class AssignFromDifferentCarryUnitRequestDTO extends PALBasicRequestDTO {
}
