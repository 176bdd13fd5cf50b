/*
 * Empty subclass of MSLBasicResponseDTO, serializable because its base class is.
 */
package obvatia.dto.msl.reponse;

public class ReceiveOneByOneScanMatCarryUnitResponseDTO extends MSLBasicResponseDTO {
}
