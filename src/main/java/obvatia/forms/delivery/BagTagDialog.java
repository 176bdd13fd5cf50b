/*
 * Opens a read-only view of one bag tag from the bag tag status control grid. JBagTag loads the
 * full details from the server by the row's id and spreads them over thirteen display fields. The
 * route helper turns each route and stop pair into text.
 */
package obvatia.forms.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.DTOBagTag;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/** Shows the details of the bag tag selected in the bag tag status control grid. */
public class BagTagDialog extends JDataEntryDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * The dialog title comes from the titleBagTags key of BagTagStatusControl_Res.
	 */
	public BagTagDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel model) throws Exception {
		super(dialogInfo, accessLevel, model);
		setTitleForm(ABSResourceBundle.getBundle("BagTagStatusControl_Res").getString("titleBagTags"));
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		return new JBagTag(getDialogInfo());
	}

	/** The fields of one bag tag, read only. */
	private static class JBagTag extends JABSPresentationObject {

		private static final long serialVersionUID = 1L;
		private JABSRedisplayField txtPrimaryID;
		private JABSRedisplayField txtCustomer;
		private JABSRedisplayField txtDepartment;
		private JABSRedisplayField txtConsPoint;
		private JABSRedisplayField txtStatus;
		private JABSRedisplayField txtStay;
		private JABSRedisplayDate dfDeliveryDate;
		private JABSRedisplayDate dfPickUpDate;
		private JABSRedisplayField txtPackingNote;
		private JABSRedisplayField txtPickUpRoute;
		private JABSRedisplayField txtDeliveryRoute;
		private JABSRedisplayField txtReturnRoute;
		private JABSRedisplayField txtWorkstation;

		JBagTag(DTODialogInfo dialogInfo) {
			super(dialogInfo);
		}

		@Override
		protected void jbInit() {
			ABSResourceBundle res = ABSResourceBundle.getBundle("BagTagStatusControl_Res");
			ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
			txtPrimaryID = new JABSRedisplayField();
			txtCustomer = new JABSRedisplayField();
			txtDepartment = new JABSRedisplayField();
			txtConsPoint = new JABSRedisplayField();
			txtStatus = new JABSRedisplayField();
			txtStay = new JABSRedisplayField();
			dfDeliveryDate = new JABSRedisplayDate();
			dfPickUpDate = new JABSRedisplayDate();
			txtPackingNote = new JABSRedisplayField();
			txtPickUpRoute = new JABSRedisplayField();
			txtDeliveryRoute = new JABSRedisplayField();
			txtReturnRoute = new JABSRedisplayField();
			txtWorkstation = new JABSRedisplayField();
			// Each row pairs a resource key for the label with its component; row i of the array
			// goes to grid row i + 1.
			Object[][] rows = {{"lblPrimaryID", txtPrimaryID}, {"lblCustNr", txtCustomer}, {"lblDepartment", txtDepartment},
					{"lblConsPoint", txtConsPoint}, {"lblStatus", txtStatus}, {"lblStay", txtStay},
					{"lblDeliveryDate", dfDeliveryDate}, {"lblPickUpDate", dfPickUpDate},
					{"lblPackingNoteNumber", txtPackingNote}, {"lblPickUpRoute", txtPickUpRoute},
					{"lblDeliveryRoute", txtDeliveryRoute}, {"lblReturnRoute", txtReturnRoute},
					{"lblWorkstation", txtWorkstation}};
			for (int i = 0; i < rows.length; i++) {
				// Only the redisplay fields get the long width; the two date fields are not
				// JABSRedisplayField instances, so they keep their own size.
				JABSRedisplayField f = rows[i][1] instanceof JABSRedisplayField rf ? rf : null;
				if (f != null) {
					f.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
				}
				panel.addComponent(new JLabel(res.getString((String) rows[i][0])), i + 1, 1);
				panel.addComponent((java.awt.Component) rows[i][1], i + 1, 2);
			}
			setLayout(new BorderLayout());
			add(panel, BorderLayout.NORTH);
		}

		/** The grid row is a summary; the details come from the server. */
		@Override
		public PersistentObject load(long id) throws Exception {
			return ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getBagTagDetail(id);
		}

		@Override
		protected void mapObjectToScreen(PersistentObject po) {
			DTOBagTag tag = (DTOBagTag) po;
			txtPrimaryID.setText(tag.getPrimaryID());
			txtCustomer.setText(String.valueOf(tag.getCustomerNumber()), tag.getCustomerName());
			txtDepartment.setText(String.valueOf(tag.getDepartmentNumber()), tag.getDepartmentDescription());
			txtConsPoint.setText(String.valueOf(tag.getDistributionPointNr()), tag.getDistributionPointDesc());
			// A tag without a status shows an empty code and description rather than failing on
			// null.
			txtStatus.setText(tag.getStatus() == null ? "" : tag.getStatus().getCode(),
					tag.getStatus() == null ? "" : tag.getStatus().getDescription());
			txtStay.setText(tag.getStayDescription());
			dfDeliveryDate.setDate(tag.getDeliveryDate());
			dfPickUpDate.setDate(tag.getPickUpDate());
			// A packing note number of 0 or less is shown as an empty field.
			txtPackingNote.setText(tag.getPackingNoteNR() > 0 ? String.valueOf(tag.getPackingNoteNR()) : "");
			txtPickUpRoute.setText(route(tag.getPickUpRouteNumber(), tag.getPickUpStopNr()), tag.getPickUpRouteDesc());
			txtDeliveryRoute.setText(route(tag.getPnRouteNumber(), tag.getPnStopNr()), tag.getPnRouteDesc());
			txtReturnRoute.setText(route(tag.getRouteNumber(), tag.getStopNr()), tag.getRouteDesc());
			txtWorkstation.setText(tag.getWorkstationCode());
		}

		/** Route and stop as "route/stop"; a route number of 0 or less is not set. */
		private static String route(long routeNumber, long stopNumber) {
			// For example, route 0 gives "", route 12 with stop 3 gives "12/3", and route 12 with
			// stop -1 gives "12".
			if (routeNumber <= 0) {
				return "";
			}
			// A stop of 0 still counts as set, so route 12 with stop 0 gives "12/0".
			return stopNumber >= 0 ? routeNumber + "/" + stopNumber : String.valueOf(routeNumber);
		}
	}
}
