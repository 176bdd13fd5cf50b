package obvatia.dto.garment;

import obvatia.bl.PersistentObject;

/** A shipment of a stock room to a customer. */
public class DTOStockroomShippingDetails extends PersistentObject {
}
