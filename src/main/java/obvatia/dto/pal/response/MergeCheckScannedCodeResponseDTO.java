/*
 * Adds nothing to PALBasicResponseDTO apart from its own type name.
 */
package obvatia.dto.pal.response;

public class MergeCheckScannedCodeResponseDTO extends PALBasicResponseDTO {
}
