package obvatia.dto.ors;

import java.io.Serializable;

public class DTOCleanroomBatchPerCustomer implements Serializable {
}
