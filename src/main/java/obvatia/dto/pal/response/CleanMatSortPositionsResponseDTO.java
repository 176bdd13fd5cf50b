/*
 * An empty subclass of PALBasicResponseDTO that carries no extra data.
 */
package obvatia.dto.pal.response;

public class CleanMatSortPositionsResponseDTO extends PALBasicResponseDTO {
}
