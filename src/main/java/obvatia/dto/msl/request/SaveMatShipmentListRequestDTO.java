/*
 * Declares no members; it inherits Serializable from MSLBasicRequestDTO.
 */
package obvatia.dto.msl.request;

public class SaveMatShipmentListRequestDTO extends MSLBasicRequestDTO {
}
