/*
 * Declares no members and inherits Serializable through PALBasicResponseDTO.
 */
package obvatia.dto.pal.response;

public class AssignMatAndChangeUsageResponseDTO extends PALBasicResponseDTO {
}
