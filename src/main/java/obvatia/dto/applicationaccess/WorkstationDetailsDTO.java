package obvatia.dto.applicationaccess;

import java.io.Serializable;

public class WorkstationDetailsDTO implements Serializable {
}
