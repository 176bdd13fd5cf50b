/*
 * An empty subclass of PALBasicRequestDTO that declares no fields.
 */
package obvatia.dto.pal.request;

public class PALLoginRequestDTO extends PALBasicRequestDTO {
}
