package obvatia.bl.mobile;

import obvatia.bl.IGenericManager;
import obvatia.exceptions.ServerArchipelException;

import java.util.List;

/**
 * Server calls for the access templates of the mobile applications.
 */
public interface IMobileApplicationAccessMgr extends IGenericManager {

	/** Stores the template with its detail lines and returns the template's ID. */
	long processMobileAccessTemplateLines(MAATemplateHeader header, List details) throws ServerArchipelException;
}
