/*
 * Lists the packing note lines of one packing note in a panel table and passes details of the
 * selected line to the parent packing screen. getCollection reads the packing note ID from the
 * selection criteria and asks the delivery manager, reached through the application server proxy,
 * for that note's lines. Rows are shown through a new ExchangeCartPackingNoteLinesTableModel, and
 * the column model defines seven columns. When the selection changes, the selected line's product
 * and size descriptions and its short-picking quantity go to the screen.
 */
package obvatia.ts.exchangecart.packing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.PackingNoteLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.IABSTableModel;
import obvatia.ts.UI.JTablePanelUI;
import obvatia.util.SelectionCriteria;

import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ExchangeCartPackingNoteLinesTable extends JTablePanelUI {
	
	private ScreenExchangeCartPacking parentScreen;
	
	public ExchangeCartPackingNoteLinesTable(DTODialogInfo dialogInfo, ScreenExchangeCartPacking parentScreen) {
		super(dialogInfo);
		this.parentScreen = parentScreen;
	}

	@Override
	public List<PackingNoteLine> getCollection(SelectionCriteria sc) throws Exception {
		// With no criteria or no PACKINGNOTE_ID condition, no lookup is made and null is returned.
		if ((sc != null)&& (sc.getConditionForField("PACKINGNOTE_ID") != null)) {
			// The condition's value is cast to Long, so any other type throws ClassCastException
			// here.
			long packingNoteID = ((Long)sc.getConditionForField("PACKINGNOTE_ID").getValue()).longValue();
			
			return ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getLinesForExchangeCartPacking(packingNoteID);			
		}
		
		return null;
	}

	@Override
	protected void disposeChilds() {}

	@Override
	protected IABSTableModel createTableModel() {
		return new ExchangeCartPackingNoteLinesTableModel();
	}

	@Override
	protected void setTableModel(IABSTableModel model) {}

	@Override
	protected TableColumnModel createTableColumnModel() {
		// Model indices 0 to 6 match the model's seven columns; the first three start 150 wide and
		// the other four 110.
		TableColumnModel tcm = new DefaultTableColumnModel();
		TableColumn tc = new TableColumn(0, 150);
		tcm.addColumn(tc);
		tc = new TableColumn(1, 150);
		tcm.addColumn(tc);
		tc = new TableColumn(2, 150);
		tcm.addColumn(tc);
		tc = new TableColumn(3, 110 );
		tcm.addColumn(tc);
		tc = new TableColumn(4, 110 );
		tcm.addColumn(tc);
		tc = new TableColumn(5, 110 );
		tcm.addColumn(tc);
		tc = new TableColumn(6, 110 );
		tcm.addColumn(tc);
		
		return tcm;
	}

	@Override
	protected void configureTable() {}
	
	@Override
	public void valueChanged(ListSelectionEvent e) {
		super.valueChanged(e);

		//Converting the "view" row into a "model" row
		int row = table.convertViewRowToModelRow(table.getSelectedRow());

		// getObjectAt may give null for the row, so the screen is only updated for an actual line.
		PackingNoteLine pnl = (PackingNoteLine)tableModel.getObjectAt(row);
		if (pnl != null){
			// Product and size are shown first, then the line's short-picking quantity becomes the
			// screen's default count.
			parentScreen.populateProductInfo(pnl.getProduct().getDescription(), pnl.getSizeDefinition().getDescription());
			parentScreen.setDefaultCount(pnl.getShortPickingQty());
		}
		
	}

}
