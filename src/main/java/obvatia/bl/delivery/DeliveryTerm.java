package obvatia.bl.delivery;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

public class DeliveryTerm extends PersistentObjectDesc implements IPOCodeMLDescription {
}
