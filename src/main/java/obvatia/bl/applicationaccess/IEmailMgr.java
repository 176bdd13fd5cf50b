/*
 * Declares the e-mail service: looking up an EmailSetting by plant ID and document type, sending
 * mail and test mail, mailing proof of delivery, listing replaceable parameters, and counting
 * messages per route or per RSC.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.plant.Plant;
import obvatia.callback.CallbackObject;
import obvatia.exceptions.ServerArchipelException;

import java.util.List;
import java.util.Map;

public interface IEmailMgr {

	EmailSetting getEmailSettingsForPlantAndDocType(long plantID, int type) throws ServerArchipelException;

	boolean existEmailSettingForDocType(long plantID, int type) throws ServerArchipelException;

	void sendEmail(Plant plantObject, List<String> emailsList, int documentType) throws ServerArchipelException;

	void sendTestMail(CallbackObject callback, Plant plantObj, String address, int documentType) throws ServerArchipelException;

	Map<Integer, String> getReplaceableParameters() throws ServerArchipelException;

	void emailProofOfDelivery(CallbackObject callbackObject, long[] customerIDs, String sendViaEMail) throws ServerArchipelException;

	List<Integer> getSendingApplicationForComboBox(int documentType) throws ServerArchipelException;

	/**
	 * The only method here that declares no ServerArchipelException; it also takes no plant or
	 * document type.
	 */
	boolean hasEmailSettingForDriverChange();

	int getNumberOfMessagesToSendForRoute(long routeID) throws ServerArchipelException;

	int getNumberOfMessagesToSendForRSC(long rscID) throws ServerArchipelException;
}
