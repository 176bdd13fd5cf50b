package obvatia.bl.delivery;

import java.io.Serializable;

public class DTOBagTag implements Serializable {
}
