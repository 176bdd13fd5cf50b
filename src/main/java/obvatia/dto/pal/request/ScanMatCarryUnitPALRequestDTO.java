/*
 * An empty subclass of PALBasicRequestDTO that carries no extra data.
 */
package obvatia.dto.pal.request;

public class ScanMatCarryUnitPALRequestDTO extends PALBasicRequestDTO {
}
