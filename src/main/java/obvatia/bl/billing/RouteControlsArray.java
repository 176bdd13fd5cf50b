package obvatia.bl.billing;

import java.io.Serializable;

public class RouteControlsArray implements Serializable {
}
