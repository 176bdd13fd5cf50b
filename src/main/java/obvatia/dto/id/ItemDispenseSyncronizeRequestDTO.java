package obvatia.dto.id;

import java.io.Serializable;

public class ItemDispenseSyncronizeRequestDTO implements Serializable {
}
