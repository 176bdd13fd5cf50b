/*
 * Backs a cleanroom batch search table whose rows are ArrayLists built by
 * CleanroomBatchTableRowHelper.mapObjectToRow. getObjectAt turns such a row back into a partial
 * DTOCleanroomBatch, reading the cells in the same order the constructor declares the columns. So
 * the column list, the helper's row layout and the read order in getObjectAt must stay in step.
 * When a cell holds the multiple label, the rebuilt DTO gets a two-element placeholder list, so it
 * still reports more than one value even though the real values are not kept.
 */
package obvatia.models.ors;

import obvatia.bl.ors.CleanroomBatchTableRowHelper;
import obvatia.dto.ors.DTOCleanroomBatch;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ITableRowHelper;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * TableModel of a search results table of cleanroom batches.
 * All non hidden columns are made out of single values only - no column can store any list of values. 
 * In case a row represents a cleanroom batch with multiple routes, delivery dates or containers, the labels &lt;Multiple&gt; are displayed. 
 */
@SuppressWarnings("serial")
public class CleanroomBatchTableModelForSearch extends ABSDefaultTableModel{

	/**
	 * Supplies the column headers and the text for the multiple label.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("CleanroomBatch_Res");
	private transient CleanroomBatchTableRowHelper tableRowHelper;
	/**
	 * Set once at construction and used only as placeholder delivery dates; it is not refreshed
	 * afterwards.
	 */
	private transient Date today;
	/**
	 * Compared with equals against route, delivery date and container cells; a bundle text of
	 * Multiple gives "<Multiple>".
	 */
	private String lblMultiple;

	public CleanroomBatchTableModelForSearch() {
		super();
		// COLUMN_0 is the only column added with false as the fourth argument; it carries the
		// batch ID that getObjectAt reads first.
		addColumn("COLUMN_0", "ID", Long.class, false, null);
		addColumn("COLUMN_1", res.getString("srfColBatchNumber"), Long.class, true, null);
		addColumn("COLUMN_2", res.getString("srfColRoute"), String.class, true, null);
		addColumn("COLUMN_3", res.getString("srfColCreationDate"), Timestamp.class, true, null);
		addColumn("COLUMN_4", res.getString("srfColCreationUser"), String.class, true, null);
		addColumn("COLUMN_5", res.getString("srfColDeliveryDate"), String.class, true, null);
		addColumn("COLUMN_6", res.getString("srfColPlantDepartment"), String.class, true, null);
		addColumn("COLUMN_7", res.getString("srfColStatus"), CleanroomBatchStatusControlTableModel.CleanroomBatchStatusRBBtnGroupModel.class, true, null);
		addColumn("COLUMN_8", res.getString("srfColRepairBatch"), Boolean.class, true, null);
		addColumn("COLUMN_9", res.getString("srfColContainer"), String.class, true, null);
		addColumn("COLUMN_10", res.getString("srfColMachine"), String.class, true, null);
		addColumn("COLUMN_11", res.getString("srfColCompartment"), String.class, true, null);
		addColumn("COLUMN_12", res.getString("srfColClosedUser"), String.class, true, null);
		addColumn("COLUMN_13", res.getString("srfColClosedDate"), Date.class, true, null);
		addColumn("COLUMN_14", res.getString("srfColWashingProcessDuration"), Time.class, true, null);
		addColumn("COLUMN_15", res.getString("srfColWashingProcessDesc"), String.class, true, null);
		addColumn("COLUMN_16", res.getString("colInternalCart"), Long.class, true, null);
		tableRowHelper = new CleanroomBatchTableRowHelper();
		today = new Date(System.currentTimeMillis());
		lblMultiple = "<" + res.getString("lblMultiple") + ">";
	}

	@Override
	public ITableRowHelper getRowHelper() {
		return tableRowHelper;
	}

	@Override
	protected ArrayList mapObjectToRow(Object obj) {
		return tableRowHelper.mapObjectToRow(obj);
	}

	@Override
	public Object getObjectAt(final int row) {
		// The superclass stores each row as an ArrayList; a null row gives a null DTO.
		ArrayList arrayOnRow = (ArrayList)super.getObjectAt(row);
		if (arrayOnRow == null)
			return null;
		// i moves one cell at a time in column order, so inserting a column means inserting a read
		// at the same position here.
		int i = 0;
		DTOCleanroomBatch dto = new DTOCleanroomBatch();
		dto.setID((Long)arrayOnRow.get(i++));
		dto.setBatchNumber((Long)arrayOnRow.get(i++));
		Object element = arrayOnRow.get(i++);
		// A multiple label becomes the dummy list [1, 2]; an Integer becomes a one-element list,
		// and any other value, such as null, leaves the route list unset.
		if (lblMultiple.equals(element))
			dto.setRouteNumberList(Arrays.asList(1,2));
		else {
			if (element instanceof Integer)
				dto.setRouteNumberList(List.of((Integer) element));
		}
		dto.setCreationDate((Timestamp)arrayOnRow.get(i++));
		dto.setCreationUserName((String)arrayOnRow.get(i++));
		element = arrayOnRow.get(i++);
		if (lblMultiple.equals(element))
			dto.setDeliveryDateList(Arrays.asList(today,today));
		else {
			if (element instanceof Date)
				dto.setDeliveryDateList(List.of((Date) element));
		}
		dto.setPlantDepartmentCode((String)arrayOnRow.get(i++));
		dto.setBatchStatus((Integer)arrayOnRow.get(i++));
		dto.setRepairBatch((Boolean)arrayOnRow.get(i++));
		element = arrayOnRow.get(i++);
		if (lblMultiple.equals(element))
			dto.setCustomerContainerNumberList(Arrays.asList("",""));
		else {
			if (element instanceof String)
				dto.setCustomerContainerNumberList(List.of((String) element));
		}
		dto.setMachineCode((String)arrayOnRow.get(i++));
		dto.setMachineCompartmentCode((String)arrayOnRow.get(i++));
		dto.setClosedUser((String)arrayOnRow.get(i++));
		dto.setClosedDate((Timestamp)arrayOnRow.get(i++));
		// The Time cell is turned back into a duration through the helper.
		dto.setWashingProcessDuration(CleanroomBatchTableRowHelper.getWashingProcessDurationFromTime((Time)arrayOnRow.get(i++)));
		dto.setWashingProcessDescription((String)arrayOnRow.get(i++));
		Long tmp = (Long)arrayOnRow.get(i++);
		// A null cart leaves the DTO's internal batch card number unset.
		if (tmp != null)
			dto.setInternalBatchCardNumber(tmp);
		return dto;
	}

}
