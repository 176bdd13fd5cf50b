package obvatia.dto.si;

import java.io.Serializable;

public class SIClientItemDTO implements Serializable {
}
