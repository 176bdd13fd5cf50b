/*
 * An empty response type that adds no fields to its base class.
 */
package obvatia.dto.pal.response;

public class ScanInfoResponseDTO extends PALBasicResponseDTO {
}
