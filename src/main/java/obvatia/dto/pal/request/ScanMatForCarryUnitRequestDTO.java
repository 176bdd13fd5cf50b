/*
 * Declares no fields and inherits Serializable through PALBasicRequestDTO.
 */
package obvatia.dto.pal.request;

public class ScanMatForCarryUnitRequestDTO extends PALBasicRequestDTO {
}
