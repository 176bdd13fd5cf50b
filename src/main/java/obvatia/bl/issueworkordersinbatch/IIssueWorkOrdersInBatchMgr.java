package obvatia.bl.issueworkordersinbatch;

import obvatia.bl.IGenericManager;

public interface IIssueWorkOrdersInBatchMgr extends IGenericManager {
}
