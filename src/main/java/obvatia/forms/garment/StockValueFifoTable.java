/*
 * Lists the FIFO stock value rows of the stock room picked in a header combo box, and opens a
 * write-off dialog for the selected row. Choosing a stock room reloads the grid through
 * getCollection, which asks the stock room manager for that room's rows. With no room picked, the
 * grid stays empty. The table passes itself to the write-off dialog and keeps a remark field, with
 * a getter and setter, for it.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Currency;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.garment.StockValueFifoGeneral;
import obvatia.bl.plant.Plant;
import obvatia.models.garment.StockroomValueFifoGeneralTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Stock value (first in, first out) per product of a stock room; the selected product's stock
 * can be written off. The remark of the last write-off is offered again for the next one.
 */
public class StockValueFifoTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Stays null until createHeaderPanel builds it; getCollection and actionWriteOff both read it.
	 */
	StockRoomComboBox cmbStockroom;
	private String remark;

	public StockValueFifoTable(DTODialogInfo dialogInfo, Frame frame) {
		super(dialogInfo, true, SHOW_COLUMNS | PRINT, false, true, false);
		setTitle(ABSResourceBundle.getBundle("StockValueFifo_Res").getString("titleStockValueFifo"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new StockroomValueFifoGeneralTableModel();
	}

	@Override
	protected void createHeaderPanel() {
		headerPanel = new JPanel();
		headerPanel.add(new JLabel(ABSResourceBundle.getBundle("StockValueFifo_Res").getString("lblStockroom")));
		cmbStockroom = StockRoomComboBox.createComboBox(getDialogInfo());
		cmbStockroom.refreshCurrentBU();
		// Every selection change reloads the grid with new, empty criteria, so no earlier filter
		// carries over.
		cmbStockroom.addActionListener(e -> populate(new SelectionCriteria()));
		headerPanel.add(cmbStockroom);
	}

	@Override
	protected ArrayList getButtonsToolBarSpecial() {
		ArrayList<JABSButton> buttons = new ArrayList<>();
		JABSButton btnWriteOff = new JABSButton(true);
		btnWriteOff.setText(ABSResourceBundle.getBundle("StockValueFifo_Res").getString("btnWriteOff"));
		btnWriteOff.addActionListener(e -> actionWriteOff());
		buttons.add(btnWriteOff);
		return buttons;
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		StockRoom stockRoom = (StockRoom) cmbStockroom.getObjectSelected();
		// With no stock room picked, an empty list is returned and the server is not called.
		return stockRoom == null ? new ArrayList<>()
				: ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getAllStockValueFifoGeneral(stockRoom.getID(), -1L, -1L, sc);
	}

	private void actionWriteOff() {
		// Does nothing unless the selected row is a StockValueFifoGeneral and a stock room is
		// picked.
		if (getSelectedObject() instanceof StockValueFifoGeneral svfg && cmbStockroom.getObjectSelected() != null) {
			Plant plant = ABSSettings.getCurrentBusinessUnit().getPlant();
			// A plant without a country falls back to a new, empty Currency, so the dialog always
			// gets a currency object.
			Currency currency = plant.getCountry() != null ? plant.getCountry().getDefaultCurrency() : new Currency();
			// The owner frame is the window that holds this table; the dialog gets the row, the
			// currency and the table itself.
			new InventoryWriteOffDialog(getDialogInfo(), (Frame) SwingUtilities.getWindowAncestor(this), this, svfg, currency);
		}
	}

	/** The remark of the last write-off. */
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
