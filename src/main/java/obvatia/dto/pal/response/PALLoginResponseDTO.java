/*
 * An empty subclass of PALBasicResponseDTO that declares no fields.
 */
package obvatia.dto.pal.response;

public class PALLoginResponseDTO extends PALBasicResponseDTO {
}
