package obvatia.bl.delivery;

import java.io.Serializable;

public class ContainerTruckLoadDetailsDTO implements Serializable {
}
