package obvatia.bl.billing;

import java.io.Serializable;

/** Data of an export run. */
public class DTOExportData implements Serializable {
}
