/*
 * Adds no members and extends PALBasicRequestDTO without any changes.
 */
package obvatia.dto.pal.request;

public class ScanInfoRequestDTO extends PALBasicRequestDTO {
}
