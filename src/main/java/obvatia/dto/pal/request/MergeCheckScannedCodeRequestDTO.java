/*
 * An empty request type that is serializable through its base class.
 */
package obvatia.dto.pal.request;

public class MergeCheckScannedCodeRequestDTO extends PALBasicRequestDTO {
}
