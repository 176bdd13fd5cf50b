package obvatia.bl.scan;

import java.io.Serializable;

/** Shuttle data to import. */
public class ImportShuttleDataDTO implements Serializable {
}
