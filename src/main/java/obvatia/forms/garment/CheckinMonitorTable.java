/*
 * Check-in monitor grid that lists, for the stock room picked in its header combo, the lines the
 * stock room manager returns, and opens a put-away dialog for a row. Every change of the combo
 * selection reloads the grid, and getCollection reads the current selection each time, so no
 * selected stock room gives an empty grid. The nested dialog builds a JCheckinMonitorPutAway form
 * around a RowLocationButton and passes the table's current stock room on through getStockroom.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.StockRoom;
import obvatia.models.garment.CheckinMonitorTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Check-in monitor: the products checked in at a stock room, with what is still to issue and to
 * put away. A row opens the put-away form of the product.
 */
public class CheckinMonitorTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	private StockRoomComboBox cmbStockRoom;

	public CheckinMonitorTable(DTODialogInfo dialogInfo, Frame frame) {
		super(dialogInfo, true, MODIFY | SHOW_COLUMNS | PRINT, false, true, false);
		setTitle(ABSResourceBundle.getBundle("CheckinMonitor_Res").getString("titleCheckinMonitor"));
	}

	@Override
	protected void createHeaderPanel() {
		headerPanel = new JPanel();
		headerPanel.add(new JLabel(ABSResourceBundle.getBundle("CheckinMonitor_Res").getString("lblStockRoom")));
		cmbStockRoom = StockRoomComboBox.createComboBox(getDialogInfo());
		// The combo is loaded before the listener below is attached, so events fired while loading
		// cannot start a populate.
		cmbStockRoom.refreshCurrentBU();
		// The criteria passed here do not matter, because getCollection ignores its argument and
		// reads only the selected stock room.
		cmbStockRoom.addActionListener(e -> populate(new SelectionCriteria()));
		headerPanel.add(cmbStockRoom);
	}

	public StockRoom getStockroom() {
		return (StockRoom) cmbStockRoom.getObjectSelected();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		StockRoom stockRoom = getStockroom();
		// With no stock room selected, the grid gets an empty list and the server is not called.
		return stockRoom == null ? new ArrayList<>()
				: ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getCheckinMonitorLines(stockRoom.getID(), false, 0);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new CheckinMonitorTableModel();
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new CheckinMonitorDialog(getDialogInfo(), getAccessLevel(), tableModel);
	}

	/** Put-away form of a checked-in product; it chooses stock room locations with its button. */
	public class CheckinMonitorDialog extends JDataEntryDialog {

		private static final long serialVersionUID = 1L;
		private RowLocationButton btnRowLocation;

		public CheckinMonitorDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel model) throws Exception {
			super(dialogInfo, accessLevel, model, true);
			setTitleForm(ABSResourceBundle.getBundle("CheckinMonitor_Res").getString("titlePutAway"));
		}

		@Override
		protected JABSPresentationObjectGeneric createPresentationObject() {
			// The button is created before the form so that the form receives this instance and
			// getBtnRowLocation hands out the same one.
			btnRowLocation = new RowLocationButton(getDialogInfo());
			return new JCheckinMonitorPutAway(getDialogInfo(), btnRowLocation);
		}

		public RowLocationButton getBtnRowLocation() {
			return btnRowLocation;
		}

		public StockRoom getStockroom() {
			// The call goes to the outer table, so the result follows the combo's selection at the
			// time of the call and is not a value taken when the dialog opened.
			return CheckinMonitorTable.this.getStockroom();
		}
	}
}
