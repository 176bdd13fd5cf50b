package obvatia.bl.customer.serviceevent;

import obvatia.bl.IGenericManager;

public interface IServiceEventMgr extends IGenericManager {

}
