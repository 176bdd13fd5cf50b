/*
 * Declares no members and inherits Serializable through PALBasicRequestDTO.
 */
package obvatia.dto.pal.request;

public class AssignMatAndChangeUsageRequestDTO extends PALBasicRequestDTO {
}
