package obvatia.dto.billing;

import java.io.Serializable;

public class DTOCashInSummary implements Serializable {
}
