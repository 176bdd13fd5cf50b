package obvatia.dto.delivery;

import java.io.Serializable;

public class DTORouteCheckInReviewStatus implements Serializable {
}
