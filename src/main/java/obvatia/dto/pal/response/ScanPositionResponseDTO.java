/*
 * Declares no fields and inherits Serializable through PALBasicResponseDTO.
 */
package obvatia.dto.pal.response;

public class ScanPositionResponseDTO extends PALBasicResponseDTO {
}
