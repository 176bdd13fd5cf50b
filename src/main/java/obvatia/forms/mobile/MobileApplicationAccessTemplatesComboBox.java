package obvatia.forms.mobile;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.mobile.MAATemplateHeader;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSCompliancyComboBox;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Combo box of the access templates of the route assistant (RASA, template type 1); a contract
 * setting, so its compliancy label compares customers with the selected template.
 */
public class MobileApplicationAccessTemplatesComboBox extends JABSCompliancyComboBox {

	/** Template type of the route assistant. */
	public static final int TYPE_RASA = 1;

	/**
	 * Private: instances come only from createComboBox.
	 */
	private MobileApplicationAccessTemplatesComboBox(DTODialogInfo dialogInfo) {
		super(dialogInfo, new MobileAppAccessTemplateComboModel());
	}

	public static MobileApplicationAccessTemplatesComboBox createComboBox(DTODialogInfo dialogInfo) {
		return new MobileApplicationAccessTemplatesComboBox(dialogInfo);
	}

	public void refresh() {
		// Replaces the list with a fresh server read; after a failed read the list is empty.
		tableModel.setDataArray(getAllRasaHeaders(getDialogInfo()));
	}

	/** The default template of the list, if one is marked. */
	@SuppressWarnings("unchecked")
	public Optional<MAATemplateHeader> getRasaDefault() {
		List<MAATemplateHeader> headers = tableModel.getDataArray();
		// If several templates are marked default, the first in list order wins; if none is, the
		// result is empty.
		return headers.stream().filter(MAATemplateHeader::isDefaultValue).findFirst();
	}

	/** All access templates of the route assistant; empty when they cannot be read. */
	public static List<MAATemplateHeader> getAllRasaHeaders(DTODialogInfo dialogInfo) {
		List<MAATemplateHeader> rasaHeaders = new ArrayList<>();
		try {
			for (MAATemplateHeader header : ProxyAppServer.getInstance().getMobileApplicationAccessMgr(dialogInfo)
					.genericGetAll(null, MAATemplateHeader.class)) {
				// Templates of any other type are left out.
				if (header.getType() == TYPE_RASA) {
					rasaHeaders.add(header);
				}
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		return rasaHeaders;
	}
}
