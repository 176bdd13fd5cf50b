/*
 * Declares nothing itself; it extends MSLBasicRequestDTO and is serializable through it.
 */
package obvatia.dto.msl.request;

public class AddShipmentListMatRequestDTO extends MSLBasicRequestDTO {
}
