package obvatia.models.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.pwb.LTXSortingSchemeDetail;
import obvatia.models.POSequenceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * Table model for the details of a sorting scheme, kept in priority order, so moving or removing a
 * row also rewrites the priorities.
 */
public class SortingSchemeDetailsTableModel extends POSequenceTableModel {

	ABSResourceBundle res = ABSResourceBundle.getBundle("SortingScheme_Res");
	private ArrayList sortedIndexes;

	@Override
	public int getColumnCount() {
		return 4;
	}

	@Override
	public String getColumnName(int col) {

		switch (col) {
		case 0:
			return res.getString("colPriority");
		case 1:
			return res.getString("colField");
		case 2:
			return res.getString("colSystem_user");
		case 3:
			return res.getString("lblTimestamp");
		default:
			return "";
		}
	}

	@Override
	public Class getColumnClass(int col) {

		switch (col) {
		case 0:
			return Short.class;
		case 1:
			// Typed as the radio button group so the stored field number is shown as one of the
			// field labels.
			return FieldNumberRBBtnGroup.class;
		case 2:
			return String.class;
		case 3:
			return Timestamp.class;
		default:
			return String.class;
		}
	}

	@Override
	public Object getValueAtColumn(IPOChild poChild, int col) {

		LTXSortingSchemeDetail poSchemeDetail = (LTXSortingSchemeDetail) poChild;

		switch (col) {
		case 0:
			return poSchemeDetail.getPriority();
		case 1:
			return poSchemeDetail.getFieldNumber();
		case 2:
			return ProxyAppServer.getInstance().getSysUserName(poSchemeDetail.getSystemUserID());
		case 3:
			return poSchemeDetail.getTimestamp();
		default:
			return "";
		}
	}

	/**
	 * Bei einem Tausch von 2 Priorities muss Prio für die Detail geswapped werden.
	 * 
	 * @see obvatia.models.POSequenceTableModel#swapRows(int, int)
	 */
	@Override
	public void swapRows(int row1, int row2) {

		// When a filter hides rows, the given view rows are translated through the sorted indexes
		// set by updateIndexesForSwap before they are used.
		if (sortedIndexes != null) {
			row1 = ((Integer) sortedIndexes.get(row1)).intValue();
			row2 = ((Integer) sortedIndexes.get(row2)).intValue();

		}

		LTXSortingSchemeDetail poSchemeDetail1 = (LTXSortingSchemeDetail) getObjectAt(row1);
		LTXSortingSchemeDetail poSchemeDetail2 = (LTXSortingSchemeDetail) getObjectAt(row2);

		// The priorities are exchanged before the rows are swapped so each detail keeps the
		// priority of the position it moves to.
		int priority = poSchemeDetail2.getPriority();

		poSchemeDetail2.setPriority(poSchemeDetail1.getPriority());
		poSchemeDetail1.setPriority(priority);

		super.swapRows(row1, row2);

	}

	@Override
	public void removeRow(int row) {

		int index = visibleIndexes.get(row).intValue();
		IPOChild poChild = (IPOChild) objectList.get(index);
		// A saved child gets flag 'D' before the priorities of the following rows are lowered; one
		// never saved keeps 'I', so super.removeRow drops it from the list.
		if (poChild.getDbFlag() != 'I') poChild.setDbFlag('D');

		// Now set priority for all childs
		LTXSortingSchemeDetail poSchemeDetail;
		IPOChild poChild1;

		// sorted as a list, so doing all rows behind it
		int size = this.visibleIndexes.size();

		// Every row after the removed one moves up one priority; for example removing priority 2
		// of 1..4 makes 3 and 4 into 2 and 3. Rows flagged 'D' are skipped.
		for (int i = row + 1; i < size; i++) {
			index = visibleIndexes.get(i).intValue();
			poChild1 = (IPOChild) objectList.get(index);
			if (poChild1.getDbFlag() != 'D') {
				// The shifted rows are flagged 'U' so their new priority is saved.
				poChild1.setDbFlag('U');
				poSchemeDetail = (LTXSortingSchemeDetail) getObjectAt(i);
				poSchemeDetail.setPriority(poSchemeDetail.getPriority() - 1);
			}
		}

		super.removeRow(row);
	}

	/**
	 * Methode um die Sortier-Indexe aus den angezeigten Daten mitzugeben. Wenn nicht alle Daten gezeigt werden
	 * (eingestellter Filter), dann muss man die Indexe bei einem Swap der Rows mitgeben, da nur die Indexe der
	 * angezeigten Rows mitgegeben werden.
	 * 
	 * @param sortedIndexes
	 */
	public void updateIndexesForSwap(ArrayList sortedIndexes) {

		// The list is kept by reference and used on every later swap until it is replaced; null
		// means view rows are used directly.
		this.sortedIndexes = sortedIndexes;
	}

	/**
	 * Radio button group for the field to sort by; the label order must match the stored field
	 * numbers.
	 */
	public static class FieldNumberRBBtnGroup extends ABSRBBtnGroupModel {

		ABSResourceBundle res = ABSResourceBundle.getBundle("SortingScheme_Res");

		public FieldNumberRBBtnGroup() {

			String[] labels = {
					res.getString("Field_DepartmentNumber"),
					res.getString("Field_RoomNumber"),
					res.getString("Field_ClientNumber"),
					res.getString("Field_ClientSearchName"),
					res.getString("Field_DeliveryPointCode") };

			this.configureABSRBBtnGroup(labels);
		}
	}
}
