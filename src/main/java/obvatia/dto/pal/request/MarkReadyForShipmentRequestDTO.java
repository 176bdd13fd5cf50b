/*
 * Adds nothing to PALBasicRequestDTO apart from its own type name.
 */
package obvatia.dto.pal.request;

public class MarkReadyForShipmentRequestDTO extends PALBasicRequestDTO {
}
