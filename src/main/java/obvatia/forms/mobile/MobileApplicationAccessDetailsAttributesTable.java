/*
 * Table panel listing the detail lines of one mobile access template. For a stored template,
 * setMobileTemplate reads the lines from the server. For a new one, it builds one empty detail per
 * attribute. Either way it then refills the model and the row counter.
 */
package obvatia.forms.mobile;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.mobile.MAATemplateAttribute;
import obvatia.bl.mobile.MAATemplateDetail;
import obvatia.bl.mobile.MAATemplateHeader;
import obvatia.models.mobile.MobileApplicationAccessDetailsAttributesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;

/**
 * The attributes of a mobile application access template, each with whether it is disabled or
 * hidden; a new template starts with every attribute.
 */
public class MobileApplicationAccessDetailsAttributesTable extends JABSTablePanel {

	public MobileApplicationAccessDetailsAttributesTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, SHOW_COLUMNS | PRINT);
		setTitle(ABSResourceBundle.getBundle("MobileApplicationAccess_Res").getString("titleAttributes"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new MobileApplicationAccessDetailsAttributesTableModel();
	}

	/** Shows the lines of a template (all attributes for a template not stored yet). */
	public void setMobileTemplate(MAATemplateHeader header) {
		List<MAATemplateDetail> details = new ArrayList<>();
		try {
			// A null header, or one with an id of 0 or less, counts as not stored yet and takes
			// the else branch.
			if (header != null && header.getID() > 0) {
				SelectionCriteria sc = new SelectionCriteria();
				sc.addCondition("MAATEMPLATEHEADER_ID", SelectionCriteria.EQUAL, Long.valueOf(header.getID()), SelectionCriteria.AND);
				details = ProxyAppServer.getInstance().getMobileApplicationAccessMgr(getDialogInfo()).genericGetAll(sc, MAATemplateDetail.class);
			} else {
				for (MAATemplateAttribute attribute : ProxyAppServer.getInstance().getMobileApplicationAccessMgr(getDialogInfo())
						.genericGetAll(null, MAATemplateAttribute.class)) {
					// Each new detail carries only its attribute; every other field keeps the
					// value a new MAATemplateDetail starts with.
					MAATemplateDetail detail = new MAATemplateDetail();
					detail.setMaaTemplateAttribute(attribute);
					details.add(detail);
				}
			}
		} catch (Exception ex) {
			// After a failure the grid is still refilled; if the first server call failed, the
			// list is empty.
			ExceptionHandler.handle(ex);
		}
		tableModel.populate(details);
		displayCounter();
	}
}
