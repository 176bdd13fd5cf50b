/*
 * Declares nothing of its own; it is serializable through PALBasicResponseDTO.
 */
package obvatia.dto.pal.response;

public class RemoveMatFromCarryUnitResponseDTO extends PALBasicResponseDTO {
}
