package obvatia.bl.peripheralagent;

import java.io.Serializable;

public class LinkedWorkstationDTO implements Serializable {
}
