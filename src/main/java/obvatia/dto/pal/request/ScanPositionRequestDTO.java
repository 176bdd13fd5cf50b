/*
 * Adds nothing beyond its own type name to PALBasicRequestDTO.
 */
package obvatia.dto.pal.request;

public class ScanPositionRequestDTO extends PALBasicRequestDTO {
}
