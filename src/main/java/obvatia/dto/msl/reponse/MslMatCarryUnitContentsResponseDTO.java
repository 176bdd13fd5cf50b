/*
 * Declares nothing itself; it extends MSLBasicResponseDTO and is serializable through it.
 */
package obvatia.dto.msl.reponse;

public class MslMatCarryUnitContentsResponseDTO extends MSLBasicResponseDTO {
}
