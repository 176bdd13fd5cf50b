package obvatia.dto;

public class DTODeliveryDateWithRouteStop {
}
