/*
 * Declares no fields and extends PALBasicRequestDTO without any changes.
 */
package obvatia.dto.pal.request;

public class MergeMatCarryUnitRequestDTO extends PALBasicRequestDTO {
}
