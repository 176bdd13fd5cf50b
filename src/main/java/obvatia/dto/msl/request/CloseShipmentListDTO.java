/*
 * Empty subclass of MSLBasicRequestDTO, serializable through that base class.
 */
package obvatia.dto.msl.request;

public class CloseShipmentListDTO extends MSLBasicRequestDTO {
}
