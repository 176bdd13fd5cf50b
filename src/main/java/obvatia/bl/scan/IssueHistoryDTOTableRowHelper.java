package obvatia.bl.scan;

public class IssueHistoryDTOTableRowHelper extends IssueHistoryTableRowHelper {
}
