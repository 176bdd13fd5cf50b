package obvatia.bl.billing.bm6;

import obvatia.bl.IGenericManager;

public interface IBillingMethod6Mgr extends IGenericManager {
}
