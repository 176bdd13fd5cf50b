package obvatia.bl.scan;

import java.io.Serializable;

public class IssueHistoryDTO implements Serializable {
}
