package obvatia.bl.delivery;

import java.io.Serializable;

/** A delivery or pick-up on a route control. */
public class DeliveryOrPickUp implements Serializable {
}
