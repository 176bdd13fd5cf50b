package obvatia.bl.delivery;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class WeighingTicketLine extends PersistentObject implements IPOChild {
}
