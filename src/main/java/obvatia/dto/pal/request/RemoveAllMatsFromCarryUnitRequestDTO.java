/*
 * Declares nothing of its own; it is serializable through PALBasicRequestDTO.
 */
package obvatia.dto.pal.request;

public class RemoveAllMatsFromCarryUnitRequestDTO extends PALBasicRequestDTO {
}
