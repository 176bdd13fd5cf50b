/*
 * An empty request type that adds no fields to its base class.
 */
package obvatia.dto.pal.request;

public class RemoveMatFromCarryUnitRequestDTO extends PALBasicRequestDTO {
}
