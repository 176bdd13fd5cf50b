package obvatia.dto.id;

import java.io.Serializable;

/** A web user as an item dispenser receives it. */
public class ItemDispenseWebUserDTO implements Serializable {
}
