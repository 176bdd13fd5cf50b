/*
 * Empty subclass of MSLBasicResponseDTO, serializable through that base class.
 */
package obvatia.dto.msl.reponse;

public class MSLConfigurationResponseDTO extends MSLBasicResponseDTO {
}
