/*
 * Adds no members and extends PALBasicResponseDTO without any changes.
 */
package obvatia.dto.pal.response;

public class ScanMatCarryUnitPALResponseDTO extends PALBasicResponseDTO {
}
