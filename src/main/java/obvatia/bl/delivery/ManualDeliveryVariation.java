package obvatia.bl.delivery;

import java.io.Serializable;

/** A manual delivery variation from which average orders are added. */
public class ManualDeliveryVariation implements Serializable {
}
