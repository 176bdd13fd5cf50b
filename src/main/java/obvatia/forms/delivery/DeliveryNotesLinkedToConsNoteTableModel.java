/*
 * Presents PackingNote rows in twenty fixed columns. getColumnName takes headers from the
 * ConsignmentNotesScreen_Res bundle, getValueAt reads each column from the PackingNote at that
 * row, and getColumnClass gives the matching types. The three switches share the same column
 * numbers, so a column added or moved has to be changed in all of them together.
 */
package obvatia.forms.delivery;

import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.PackingNoteContainer;
import obvatia.models.delivery.PackingDeliveryNotesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public class DeliveryNotesLinkedToConsNoteTableModel extends ABSPOTableModel {

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ConsignmentNotesScreen_Res");

    /**
     * getColumnName, getValueAt and getColumnClass cover indices 0 to 19 and give empty text or
     * String for any other index.
     */
    public int getColumnCount() {
	return 20;
    }

    public String getColumnName(int col) {
	String string;
	switch (col) {
	    case 0:
		string = res.getString("colOrigin");
		break;
	    case 1:
		string = res.getString("colNoteNumber");
		break;
	    case 2:
		string = res.getString("colDepartmentDesc");
		break;
	    case 3:
		string = res.getString("colDistribPoint");
		break;
	    case 4:
		string = res.getString("colStatus");
		break;
	    case 5:
		string = res.getString("colContainer");
		break;
	    case 6:
		string = res.getString("colDepartmentNumber");
		break;
	    case 7:
		string = res.getString("colDistribPointNumber");
		break;
	    case 8:
		string = res.getString("colDelDate");
		break;
	    case 9:
		string = res.getString("colTransportArticleCode");
		break;
	    case 10:
		string = res.getString("colTransportArticleDescr");
		break;
	    case 11:
		string = res.getString("colRouteNumber");
		break;
	    case 12:
		string = res.getString("colRouteDesc");
		break;
	    case 13:
		string = res.getString("colStopNumber");
		break;
	    case 14:
		string = res.getString("colDelPointCode");
		break;
	    case 15:
		string = res.getString("colDelPointDesc");
		break;
	    case 16:
		string = res.getString("colReferenceNumber");
		break;
	    case 17:
		string = res.getString("colCreationTimestamp");
		break;
	    case 18:
		string = res.getString("colSystemUser");
		break;
	    case 19:
		string = res.getString("colTimestamp");
		break;
	    default:
		string = "";
	}
	return string;
    }

    /**
     * Every row object must be a PackingNote. Department, distribution point, status, transport
     * article and delivery point are read without null checks, while a missing route gives empty
     * text in columns 11 and 12.
     */
    public Object getValueAt(int row, int col) {
	PackingNote pn = (PackingNote) getObjectAt(row);
	Object o;
	switch (col) {
	    case 0:
		o = pn.getOrigin();
		break;
	    case 1:
		o = pn.getNoteNumber();
		break;
	    case 2:
		o = pn.getDepartment().getDescription();
		break;
	    case 3:
		o = pn.getDistributionPoint().getDescription();
		break;
	    case 4:
		o = pn.getStatus().getDescription(ABSSettings.getCurrentLanguage());
		break;
	    case 5:
		List<PackingNoteContainer> allPNContainers = pn.getAllPNContainers();
		o = getContainerColumnValue(allPNContainers);
		break;
	    case 6:
		o = pn.getDepartment().getNumber();
		break;
	    case 7:
		o = pn.getDistributionPoint().getDistributionPointNumber();
		break;
	    case 8:
		o = pn.getDeliveryDate();
		break;
	    case 9:
		o = pn.getTransportArticle().getCode();
		break;
	    case 10:
		o = pn.getTransportArticle().getDescription(ABSSettings.getCurrentLanguage());
		break;
	    case 11:
		o = (pn.getRoute() == null) ? "" : pn.getRoute().getRouteCode();
		break;
	    case 12:
		o = (pn.getRoute() == null) ? "" : pn.getRoute().getDescription();
		break;
	    case 13:
		o = pn.getStopNumber();
		break;
	    case 14:
		o = pn.getDeliveryPoint().getCode();
		break;
	    case 15:
		o = pn.getDeliveryPoint().getDescription();
		break;
	    case 16:
		o = pn.getReferenceNumber();
		break;
	    case 17:
		o = pn.getCreationTimestamp();
		break;
	    case 18:
		o = getUserName(pn.getSystemUserID());
		break;
	    case 19:
		o = pn.getTimestamp();
		break;
	    default:
		o = "";
	}
	return o;
    }

    /**
     * Sums up the containers for one cell: empty text for a null or empty list, the primary ID for
     * exactly one container, and the bundle's multiple text in angle brackets for two or more.
     */
    private String getContainerColumnValue(List<PackingNoteContainer> allPNContainers) {
	if ((allPNContainers == null) || allPNContainers.isEmpty()) {
	    return "";
	}
	return (allPNContainers.size() == 1) ? allPNContainers.get(0).getContainer().getPrimaryID() : "<" + res.getString("multiple") + ">";
    }

    /**
     * A user ID of 0 gives empty text without asking the server; any other ID is resolved to a
     * name through the app server on each call.
     */
    private String getUserName(long systemUserID) {
	if (systemUserID == 0) {
	    return "";
	}
	return ProxyAppServer.getInstance().getSysUserName(systemUserID);
    }

    /**
     * Column 0 uses the radio-button group model class from PackingDeliveryNotesTableModel;
     * columns 1, 6, 7, 11, 13 and 16 are Long, column 8 a SQL Date, 17 and 19 Timestamps, and
     * every other index String.
     */
    public Class<?> getColumnClass(int col) {
	Class c;
	switch (col) {
	    case 0:
		c = PackingDeliveryNotesTableModel.PNOriginRBBtnGroupModel.class;
		break;
	    case 1:
	    case 6:
	    case 7:
	    case 11:
	    case 13:
	    case 16:
		c = Long.class;
		break;
	    case 8:
		c = Date.class;
		break;
	    case 17:
	    case 19:
		c = Timestamp.class;
		break;
	    default:
		c = String.class;
	}
	return c;
    }
}
