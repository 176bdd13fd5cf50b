/*
 * Asks for a processing business unit and a production date range, has the ORS manager process the
 * OR pack orders within them, and reports how many labels the server queued. The owner may set a
 * delivery point through setDeliveryPointID once the panel is built. Its code and description are
 * loaded only for display, while the ID itself goes to the server. Validation and the server call
 * both happen in actionOk, which keeps the dialog open on any failure.
 */
package obvatia.forms.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.MainFrame;
import obvatia.forms.plant.BusinessUnitComboBox;
import obvatia.bl.plant.BusinessUnit;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Component;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Processes the OR pack orders of a production date range: the server queues the labels of the
 * packs still needed (for one delivery point when the labels grid is filtered on one).
 */
public class ORPackStatusControlProcessOrderDlg extends ABSSelectionDialog {

	private static final long serialVersionUID = 1L;

	private transient ABSResourceBundle res;
	private BusinessUnitComboBox cmbProcessingBU;
	private JABSDateField dfFrom;
	private JABSDateField dfTo;
	private JABSRedisplayField txtDeliveryPoint;
	/**
	 * A value of 0 or less means no delivery point limit; the value is passed to
	 * processORPackOrders unchanged.
	 */
	private long deliveryPointID;

	public ORPackStatusControlProcessOrderDlg(DTODialogInfo dialogInfo) {
		super(dialogInfo, MainFrame.getInstance(), false, false, ABSResourceBundle.getBundle("ORPackStatusControl_Res").getString("buttonProcessOrders"));
		setLocationRelativeTo(MainFrame.getInstance());
	}

	@Override
	public void initializeMainPanel() throws Exception {
		res = ABSResourceBundle.getBundle("ORPackStatusControl_Res");
		cmbProcessingBU = BusinessUnitComboBox.createComboBox(getDialogInfo());
		cmbProcessingBU.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// The list is refreshed before the workstation's current business unit is preselected, so
		// that unit can be found among the items.
		cmbProcessingBU.refresh();
		if (ABSSettings.getCurrentBusinessUnit() != null) {
			cmbProcessingBU.setSelectedItemByID(ABSSettings.getCurrentBusinessUnit().getID());
		}
		dfFrom = new JABSDateField();
		// Both dates default to today truncated to the day, which gives a one-day range.
		dfFrom.setDate(ABSDateUtils.getTruncSysdate());
		dfTo = new JABSDateField();
		dfTo.setDate(ABSDateUtils.getTruncSysdate());
		txtDeliveryPoint = new JABSRedisplayField();
		txtDeliveryPoint.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		addRow(panel, 1, res.getString("lblProcess"), cmbProcessingBU);
		addRow(panel, 2, res.getString("lblPNProductionDate"), dfFrom);
		// The to-date field has an empty label, so it sits under the production date label as the
		// second end of the range.
		addRow(panel, 3, "", dfTo);
		addRow(panel, 4, res.getString("lblDeliveryPointDescription"), txtDeliveryPoint);
		mainPanel = panel;
	}

	private static void addRow(ABSGridBagPanel panel, int row, String label, Component field) {
		JLabel lbl = new JLabel(label);
		lbl.setLabelFor(field);
		panel.addComponent(lbl, row, 1);
		panel.addComponent(field, row, 2);
	}

	/** Limits the processing to the orders of one delivery point (0: all). */
	public void setDeliveryPointID(long deliveryPointID) {
		this.deliveryPointID = deliveryPointID;
		// The display is cleared first, so a reset to 0 or a failed load leaves no earlier
		// delivery point shown.
		txtDeliveryPoint.setText("");
		if (deliveryPointID <= 0) {
			return;
		}
		try {
			DeliveryPoint point = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(deliveryPointID, DeliveryPoint.class);
			txtDeliveryPoint.setText(point.getCode(), point.getDescription());
		} catch (Exception ex) {
			// A load failure is only reported; the ID stays set and actionOk still sends it.
			ExceptionHandler.handle(ex);
		}
	}

	@Override
	public boolean actionOk() {
		// Rejects a missing date or a from-date after the to-date; equal dates pass, for example
		// today to today.
		if (dfFrom.getSQLDate() == null || dfTo.getSQLDate() == null || ABSDateUtils.compareSQLDates(dfFrom.getSQLDate(), dfTo.getSQLDate()) > 0) {
			JOptionPane.showMessageDialog(this, res.getString("msgSelectDate"), getTitle(), JOptionPane.WARNING_MESSAGE);
			dfFrom.requestFocusInWindow();
			return false;
		}
		// With no business unit selected, -1 is sent as the unit ID.
		long buID = cmbProcessingBU.getObjectSelected() instanceof BusinessUnit bu ? bu.getID() : -1;
		try {
			int labels = ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).processORPackOrders(deliveryPointID, buID,
					ABSDateUtils.fromDateToLong(dfFrom.getSQLDate()), ABSDateUtils.fromDateToLong(dfTo.getSQLDate()));
			// The label count returned by the server fills the message's placeholder.
			JOptionPane.showMessageDialog(this, MessageFormat.format(res.getString("msgOrdersProcessed"), labels), getTitle(),
					JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, getTitle());
			// Returning false keeps the dialog open after the error dialog, so the user can try
			// again.
			return false;
		}
		return true;
	}
}
