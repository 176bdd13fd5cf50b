package obvatia.bl.applicationaccess;

import java.io.Serializable;

public class DTOTeleservicesExport implements Serializable {
}
