package obvatia.bl.uhf;

import obvatia.bl.IGenericManager;

public interface IUhfMonitorMgr extends IGenericManager {
}
