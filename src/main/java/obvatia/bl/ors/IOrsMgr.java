package obvatia.bl.ors;

import obvatia.bl.IGenericManager;

public interface IOrsMgr extends IGenericManager {
}
