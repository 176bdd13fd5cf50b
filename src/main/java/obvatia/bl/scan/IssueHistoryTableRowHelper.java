package obvatia.bl.scan;

import obvatia.util.IPOTableRowHelper;

public class IssueHistoryTableRowHelper implements IPOTableRowHelper {
}
