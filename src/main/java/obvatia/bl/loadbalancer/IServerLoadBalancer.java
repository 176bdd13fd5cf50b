package obvatia.bl.loadbalancer;

/** Spreads the plant processes over the application servers of a cluster. */
public interface IServerLoadBalancer {
}
