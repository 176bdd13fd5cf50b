package obvatia.dto.scan;

import obvatia.bl.PersistentObject;

public class DTOUniqueItemReturnToStock extends PersistentObject {
}
