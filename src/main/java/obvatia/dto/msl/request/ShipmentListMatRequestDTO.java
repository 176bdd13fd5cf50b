/*
 * Empty subclass of MSLBasicRequestDTO, serializable because its base class is.
 */
package obvatia.dto.msl.request;

public class ShipmentListMatRequestDTO extends MSLBasicRequestDTO {
}
