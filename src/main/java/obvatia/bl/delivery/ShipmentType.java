package obvatia.bl.delivery;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

public class ShipmentType extends PersistentObjectDesc implements IPOCodeMLDescription {
}
