package obvatia.bl.delivery;

import java.io.Serializable;

public class RouteControlContainerInfoDTO implements Serializable {
}
