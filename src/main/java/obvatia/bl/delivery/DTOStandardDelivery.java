package obvatia.bl.delivery;

import java.io.Serializable;

public class DTOStandardDelivery implements Serializable {
}
