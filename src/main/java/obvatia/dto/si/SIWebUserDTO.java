package obvatia.dto.si;

import java.io.Serializable;

/** A web user for the service interface. */
public class SIWebUserDTO implements Serializable {
}
