package obvatia.bl.billing;

import java.io.Serializable;

public class DTOExportData implements Serializable {
}
