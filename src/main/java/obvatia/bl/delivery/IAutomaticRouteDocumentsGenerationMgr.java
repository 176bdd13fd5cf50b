package obvatia.bl.delivery;

import obvatia.bl.IGenericManager;

/** Server calls that generate the documents of routes automatically. */
public interface IAutomaticRouteDocumentsGenerationMgr extends IGenericManager {
}
