package obvatia.bl.delivery;

import obvatia.bl.IGenericManager;

public interface IAutomaticRouteDocumentsGenerationMgr extends IGenericManager {
}
