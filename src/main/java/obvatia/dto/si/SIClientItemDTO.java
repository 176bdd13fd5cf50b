package obvatia.dto.si;

import java.io.Serializable;

/** An item of a client for the service interface. */
public class SIClientItemDTO implements Serializable {
}
