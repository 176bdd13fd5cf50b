package obvatia.bl.delivery;

import java.io.Serializable;

public class SortBatchDefinitionContentDTO implements Serializable {
}
