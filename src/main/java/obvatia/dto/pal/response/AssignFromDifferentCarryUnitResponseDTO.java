/*
 * Adds no fields; it is a distinct type built on PALBasicResponseDTO.
 */
package obvatia.dto.pal.response;

public class AssignFromDifferentCarryUnitResponseDTO extends PALBasicResponseDTO {
}
