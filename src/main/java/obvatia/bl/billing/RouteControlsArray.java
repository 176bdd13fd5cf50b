package obvatia.bl.billing;

import java.io.Serializable;

/** Route controls asked for and returned together. */
public class RouteControlsArray implements Serializable {
}
