package obvatia.bl.applicationaccess;

import java.io.Serializable;

public class DTODBDatabaseConsistencyCheck implements Serializable {
}
