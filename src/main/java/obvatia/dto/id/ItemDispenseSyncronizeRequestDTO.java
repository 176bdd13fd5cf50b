package obvatia.dto.id;

import java.io.Serializable;

/** A synchronisation request of an item dispenser. */
public class ItemDispenseSyncronizeRequestDTO implements Serializable {
}
