package obvatia.bl.delivery;

public class InterfaceRouteControlStatus {
}
