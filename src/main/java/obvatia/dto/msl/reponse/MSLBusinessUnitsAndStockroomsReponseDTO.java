/*
 * Declares no members; it inherits Serializable from MSLBasicResponseDTO.
 */
package obvatia.dto.msl.reponse;

public class MSLBusinessUnitsAndStockroomsReponseDTO extends MSLBasicResponseDTO {
}
