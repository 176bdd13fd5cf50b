/*
 * Declares nothing itself; it extends MSLBasicResponseDTO and is serializable through it.
 */
package obvatia.dto.msl.reponse;

public class AddShipmentListMatResponseDTO extends MSLBasicResponseDTO {
}
