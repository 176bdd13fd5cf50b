package obvatia.bl.customer.containerbilling;

import obvatia.bl.IGenericManager;

public interface IContainerBillingMgr extends IGenericManager {

}
