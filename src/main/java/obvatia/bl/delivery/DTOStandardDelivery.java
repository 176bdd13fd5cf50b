package obvatia.bl.delivery;

import java.io.Serializable;

/** The standard delivery from which delivery variations are made. */
public class DTOStandardDelivery implements Serializable {
}
