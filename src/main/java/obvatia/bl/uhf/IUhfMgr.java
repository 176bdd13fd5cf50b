package obvatia.bl.uhf;

import obvatia.bl.IGenericManager;

public interface IUhfMgr extends IGenericManager {
}
