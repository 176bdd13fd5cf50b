package obvatia.dto.scan;

import java.io.Serializable;

public class DTOScansAndCountsPerRouteDate implements Serializable {
}
