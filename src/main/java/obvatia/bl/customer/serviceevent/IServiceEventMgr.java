package obvatia.bl.customer.serviceevent;

import obvatia.bl.IGenericManager;

/**
 * Server manager for the service event prices; its generic load, store and delete calls serve the
 * price screens.
 */
public interface IServiceEventMgr extends IGenericManager {
}
