package obvatia.dto.issueworkordersinbatch;

import java.io.Serializable;

public class DTOIssueWorkOrdersInBatchDetails implements Serializable {
}
