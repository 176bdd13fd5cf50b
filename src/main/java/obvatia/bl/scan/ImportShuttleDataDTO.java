package obvatia.bl.scan;

import java.io.Serializable;

public class ImportShuttleDataDTO implements Serializable {
}
