package obvatia.bl.loadbalancer;

public interface IServerLoadBalancer {
}
