package obvatia.bl.applicationaccess;

import java.io.Serializable;

public class DeliveryLoadInfo implements Serializable {
}
