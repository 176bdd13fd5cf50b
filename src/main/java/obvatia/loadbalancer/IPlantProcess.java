package obvatia.loadbalancer;

import obvatia.bl.applicationaccess.AppServerCluster;
import obvatia.bl.applicationaccess.ApplicationServer;

/** A plant process as the load balancer assigns it: to a server cluster and the server running it. */
public interface IPlantProcess {

	/**
	 * The cluster the load balancer assigned this process to.
	 */
	AppServerCluster getAppServerCluster();

	/**
	 * The server that runs the process, which is separate from the cluster it is assigned to.
	 */
	ApplicationServer getProcessedByAppSrv();
}
