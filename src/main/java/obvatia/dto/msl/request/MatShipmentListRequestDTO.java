/*
 * Declares no members; it inherits Serializable from MSLBasicRequestDTO.
 */
package obvatia.dto.msl.request;

public class MatShipmentListRequestDTO extends MSLBasicRequestDTO {
}
