package obvatia.dto.issueworkordersinbatch;

import java.io.Serializable;

public class DTOIssueWorkOrdersInBatch implements Serializable {
}
