/*
 * Paints inventory cells red, with a tooltip naming the limit, when a row exceeds its inventory
 * control limits, and only when the wearer inventory control module is present. Each call reads
 * the row's control values from other model columns, decides whether the row is eligible, and then
 * checks the circulating and maximum inventory columns against their limits. It then delegates to
 * the default renderer. The column indexes all start at 0 and the tooltip patterns at null; they
 * are protected fields.
 */
package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTable;
import obvatia.util.ABSNumberUtils;

import java.awt.Color;
import java.awt.Component;
import java.text.MessageFormat;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class WearerInventoryControlCellRenderer extends DefaultTableCellRenderer{

	/**
	 * MessageFormat patterns that receive the exceeded limit as their only argument.
	 */
	protected String lblToolTipOverControlCirc;
	protected String lblToolTipOverControlMax;

	/**
	 * Model column indexes; the values read through them are cast to Long, Integer or Double, so
	 * the model must return those types in these columns.
	 */
	protected int colWicPlpcMax;
	protected int colWicCustExtraInfo;
	protected int colWicPlpcInventoryPerc;
	protected int colWicCircCalculated;
	protected int colWicCircInvFromUI;
	protected int colCircInventory;
	protected int colMaxInventory;


	public WearerInventoryControlCellRenderer() {
		fillDefaultValues();
	}

	@Override
	public Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row, int col) {

		// Clears any highlight left from a previously rendered cell so the table background applies.
		setBackground(null);

		if (ProxyAppServer.getInstance().hasModule(ABSModules.WEARERINVENTORYCONTROL)
				&& table.getModel() != null){

			JABSTable absTable = (JABSTable) table;

			// The column fields hold model indexes, so the view column is converted first; without
			// this, reordered columns would be checked against the wrong limits.
			int colIdx = table.convertColumnIndexToModel(col);


			// Clears a tooltip left over from an earlier row on the two checked columns; the
			// checks below set it again only when a limit is exceeded.
			if (colIdx == colCircInventory || colIdx == colMaxInventory){
				setToolTipText(null);
			}

			// A null value in any of these columns is read as 0, which switches off the check that
			// depends on it.
			long inventoryControlPlpcMaxInventory = (absTable.getModel().getValueAt(row, colWicPlpcMax) != null ? (Long) absTable.getModel().getValueAt(row, colWicPlpcMax) : 0);
			int utilCustomerSetforInventoryControl = (absTable.getModel().getValueAt(row, colWicCustExtraInfo) != null ? (Integer) absTable.getModel().getValueAt(row, colWicCustExtraInfo) : 0);
			double utilInventoryControlPlpCircInventoryPerc = (absTable.getModel().getValueAt(row, colWicPlpcInventoryPerc) != null ? (Double) absTable.getModel().getValueAt((row), colWicPlpcInventoryPerc) : 0);

			// A row is eligible when the customer flag is 1 and at least one limit is nonzero. For
			// example, flag 1, max 0 and percentage 0.0 is not eligible, so nothing is
			// highlighted.
			boolean eligibleForCheckInventoryControl =
							utilCustomerSetforInventoryControl == 1
							&& (inventoryControlPlpcMaxInventory != 0 || ABSNumberUtils.compareDoubles(utilInventoryControlPlpCircInventoryPerc, 0) != 0);

			//circ
			if (eligibleForCheckInventoryControl
					&& colIdx == colCircInventory
					&& utilInventoryControlPlpCircInventoryPerc > 0){
				// Read only when the percentage is positive. A missing calculated value becomes 0,
				// which the next condition treats as no limit. Example: calculated 10 and 12 from
				// unique items gives a red cell whose tooltip is formatted with 10.
				long inventoryControlCircCalculated = (absTable.getModel() != null  && absTable.getModel().getValueAt(row, colWicCircCalculated) != null ? (Long) absTable.getModel().getValueAt((row), colWicCircCalculated) : 0);
				long utilCircInventoryForWearerInventoryControlFromUniqueItem = (absTable.getModel().getValueAt((row), colWicCircInvFromUI) != null ? (Long) absTable.getModel().getValueAt((row), colWicCircInvFromUI) : 0);

				//highlight when the circulating inventory from unique items exceeds the calculated control value
				if (inventoryControlCircCalculated > 0
						&& utilCircInventoryForWearerInventoryControlFromUniqueItem > inventoryControlCircCalculated){
					setBackground(Color.RED);
					setToolTipText(MessageFormat.format(lblToolTipOverControlCirc, inventoryControlCircCalculated));
				}
			}

			// The cell's own value is cast to Integer and compared with the long maximum. Example:
			// max 5 and cell value 6 gives a red cell with the tooltip formatted with 5; a max of
			// 0 disables the check.
			if (eligibleForCheckInventoryControl
					&& colIdx == colMaxInventory
					&& inventoryControlPlpcMaxInventory > 0
					&& (Integer) absTable.getModel().getValueAt((row), colMaxInventory) > inventoryControlPlpcMaxInventory){
				setBackground(Color.RED);

				setToolTipText(MessageFormat.format(lblToolTipOverControlMax, inventoryControlPlpcMaxInventory));
			}

		}

		// The default renderer uses the selection colors for selected cells, so the red only shows
		// on unselected ones; otherwise it keeps the background set above.
		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
	}

	private void fillDefaultValues(){
		lblToolTipOverControlCirc = null;
		lblToolTipOverControlMax = null;

		colWicPlpcMax = 0;
		colWicCustExtraInfo = 0;
		colWicPlpcInventoryPerc = 0;
		colWicCircCalculated = 0;
		colWicCircInvFromUI = 0;
	}

}
