/*
 * An empty response type that is serializable through its base class.
 */
package obvatia.dto.pal.response;

public class MergeMatCarryUnitResponseDTO extends PALBasicResponseDTO {
}
