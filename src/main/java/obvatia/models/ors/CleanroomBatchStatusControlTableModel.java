/*
 * Shows one DTOCleanroomBatch per row in a 36-column table, with status, weight, quantity,
 * machine, per-stage user and date, rejection, cancellation and sterilization data. getValueAt
 * picks a DTO getter by column index, getColumnName looks up the header in the resource bundle,
 * and getColumnClass gives the value type, so the same index must mean the same column in all
 * three switches. The footer shows the weight and quantity totals of all rows. Whether the
 * washing, drying and folding columns show depends on a server setting. The nested radio group
 * model is the class reported for the status column here and in the search table model.
 */
package obvatia.models.ors;

import obvatia.bl.ors.CleanroomBatchTableRowHelper;
import obvatia.dto.ors.DTOCleanroomBatch;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.List;

@SuppressWarnings("serial")
public class CleanroomBatchStatusControlTableModel extends ABSPOTableModel {

	/**
	 * Header and footer texts of this table come from this bundle; the nested status model loads
	 * the same bundle on its own.
	 */
	private ABSResourceBundle res = ABSResourceBundle.getBundle
			("CleanRoomBatchStatusControl_Res");
	/**
	 * Must equal the number of cases (0 to 35) in getValueAt, getColumnName and getColumnClass; a
	 * higher count would give columns with null values and null headers.
	 */
	private static final int	NO_OF_COLUMNS = 36;

	public CleanroomBatchStatusControlTableModel(){
		super();
	}

	@Override
	public int 		getColumnCount() {return NO_OF_COLUMNS;}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) 
	{
		// Every row object must be a DTOCleanroomBatch, or this cast throws ClassCastException.
		DTOCleanroomBatch cleanroomBatchDTO = (DTOCleanroomBatch)this.getObjectAt(rowIndex);
		// An index outside 0 to 35 matches no case and returns null.
		Object columnValue = null;

		switch(columnIndex)
		{
		case 0:		
			columnValue = cleanroomBatchDTO.getBatchNumber();
			break;
		case 1:
			columnValue = cleanroomBatchDTO.getCreationDate();			
			break;
		case 2:
			columnValue = cleanroomBatchDTO.getCreationUserName();
			break;
		case 3:
			// The delivery date list goes through
			// CleanroomBatchTableRowHelper.getSingleElementOrMultipleLabel, so the cell holds that
			// helper's result rather than the list; getColumnClass reports String for this column.
			columnValue = CleanroomBatchTableRowHelper.getSingleElementOrMultipleLabel(cleanroomBatchDTO.getDeliveryDateList());
			break;
		case 4:
			columnValue = cleanroomBatchDTO.getPlantDepartmentCode();
			break;
		case 5:
			columnValue = cleanroomBatchDTO.getBatchStatus();
			break;
		case 6:
			columnValue = cleanroomBatchDTO.getBatchWeight();
			break;
		case 7:
			columnValue = cleanroomBatchDTO.getBatchQuantity();
			break;
		case 8:
			columnValue = CleanroomBatchTableRowHelper.getSingleElementOrMultipleLabel(cleanroomBatchDTO.getCustomerContainerNumberList());
			break;
		case 9:
			columnValue = CleanroomBatchTableRowHelper.getSingleElementOrMultipleLabel(cleanroomBatchDTO.getRouteNumberList());
			break;
		case 10:
			columnValue = cleanroomBatchDTO.getMachineCode();
			break;
		case 11:
			columnValue = cleanroomBatchDTO.getMachineCompartmentCode();
			break;
		case 12:
			columnValue = cleanroomBatchDTO.getClosedUser();
			break;
		case 13:
			columnValue = cleanroomBatchDTO.getClosedDate();
			break;
		case 14:
			columnValue = cleanroomBatchDTO.getWashingUser();
			break;
		case 15:
			columnValue = cleanroomBatchDTO.getWashingDate();
			break;
		case 16:
			columnValue = cleanroomBatchDTO.getDryingUser();
			break;
		case 17:
			columnValue = cleanroomBatchDTO.getDryingDate();
			break;
		case 18:
			columnValue = cleanroomBatchDTO.getFoldingUser();
			break;
		case 19:
			columnValue = cleanroomBatchDTO.getFoldingDate();
			break;
		case 20:
			columnValue = cleanroomBatchDTO.getOutOfCleanroomUser();
			break;
		case 21:
			columnValue = cleanroomBatchDTO.getOutOfCleanroomDate();
			break;
		case 22:
			columnValue = cleanroomBatchDTO.getCompletionUser();			
			break;
		case 23:
			columnValue = cleanroomBatchDTO.getCompletionDate();
			break;
		case 24:
			columnValue = cleanroomBatchDTO.getRejectedEmployee();
			break;
		case 25:
			columnValue = cleanroomBatchDTO.getRejectedDate();
			break;			
		case 26:
			columnValue = cleanroomBatchDTO.getRejectedReasonDescription();
			break;
		case 27:
			// A cloned batch number of 0 or below shows an empty cell: 0 gives null, while 1234
			// gives the boxed Long 1234, matching the Long class of column 27.
			long clonedBatchNumber = cleanroomBatchDTO.getClonedBatchNumber(); 
			columnValue = clonedBatchNumber > 0 ? clonedBatchNumber : null;
			break;
		case 28:
			// The stored duration becomes a Time value, so it matches the Time class reported for
			// column 28.
			columnValue = CleanroomBatchTableRowHelper.getWashingProcessDurationAsTime(cleanroomBatchDTO.getWashingProcessDuration());
			break;
		case 29:
			columnValue = cleanroomBatchDTO.isRepairBatch();
			break;
		case 30:
			// The user name is fetched through ProxyAppServer each time this cell is read, not
			// cached in the model.
			columnValue = ProxyAppServer.getInstance().getSysUserName(cleanroomBatchDTO.getSystemUserID());
			break;
		case 31:
			columnValue = cleanroomBatchDTO.getTimestamp();
			break;
		case 32:
			columnValue = cleanroomBatchDTO.getBatchCart();
			break;
		case 33:
			columnValue = cleanroomBatchDTO.getCancelledEmployee();
			break;
		case 34:
			columnValue = cleanroomBatchDTO.getCancelledDate();
			break;
		case 35:
			columnValue = cleanroomBatchDTO.getMinSterilizationDate();
			break;
		}
		return columnValue;
	}

	@Override
	public String getColumnName(int col)
	{
		String colName = null;
		// The weight unit setting is fetched on every call, for every column, though only column 6
		// uses it; a setting of kg gives the colBatch label followed by " kg".
		String weightUnitSystemSettingValue = ProxyAppServer.getInstance().getStringSettingValue("WEIGHTUNIT");
		switch(col)
		{
		case 0:
			colName = res.getString("colBatchNumber");
			break;
		case 1:
			colName = res.getString("colCreationDate");
			break;
		case 2:
			colName = res.getString("colCreationUser");
			break;
		case 3:
			colName = res.getString("colDeliveryDate");
			break;
		case 4:
			colName = res.getString("lblPlantDepartment");
			break;
		case 5:
			colName = res.getString("lblStatus");
			break;
		case 6:
			colName = res.getString("colBatch") + " " +weightUnitSystemSettingValue;
			break;
		case 7:
			colName = res.getString("colBatchQuantity");
			break;
		case 8:
			colName = res.getString("colContainer");
			break;
		case 9:
			colName = res.getString("colRoute");
			break;
		case 10:
			colName = res.getString("lblMachine");
			break;
		case 11:
			colName = res.getString("colCompartment");
			break;
		case 12:
			colName = res.getString("colClosedUser");
			break;
		case 13:
			colName = res.getString("colClosedDate");
			break;
		case 14:
			colName = res.getString("colWashingUser");
			break;
		case 15:
			colName = res.getString("colWashingDate");
			break;
		case 16:
			colName = res.getString("colDryingUser");
			break;
		case 17:
			colName = res.getString("colDryingDate");
			break;
		case 18:
			colName = res.getString("colFoldingUser");
			break;
		case 19:
			colName = res.getString("colFoldingDate");
			break;
		case 20:
			colName = res.getString("colOutOfCleanroomUser");
			break;
		case 21:
			colName = res.getString("colOutOfCleanroomDate");
			break;
		case 22:
			colName = res.getString("colCompletionUser");
			break;
		case 23:
			colName = res.getString("colCompletionDate");
			break;
		case 24:
			colName = res.getString("colRejectedUser");
			break;
		case 25:
			colName = res.getString("colRejectedDate");
			break;			
		case 26:
			colName = res.getString("colRejectedReason");
			break;
		case 27:
			colName = res.getString("colClonedFromBatch");
			break;
		case 28:
			colName = res.getString("colDurationOfWashingProcess");
			break;
		case 29:
			colName = res.getString("colRepairBatch");
			break;
		case 30:	
			colName = res.getString("colSystemUser");
			break;
		case 31:	
			colName = res.getString("colTimestamp") ;
			break;
		case 32:	
			colName = res.getString("colBatchCart") ;
			break;
		case 33:
			colName = res.getString("colCancelledEmployee");
			break;
		case 34:
			colName = res.getString("colCancelledDate");
			break;						
		case 35:
			colName = res.getString("colSterilizationDate");
			break;
		}
		return colName;
	}

	@Override
	public Class<?> getColumnClass(int col)
	{
		// Any column not listed below, such as users, codes and the list columns 3, 8 and 9, is
		// reported as String.
		Class<?> colClass = String.class;
		switch(col)
		{
		case 0:
			colClass= Long.class;
			break;
		case 1:
			colClass= Timestamp.class;
			break;
		case 5 :
			// The status column reports the nested group model class instead of the type of
			// getBatchStatus's value; the search model reports the same class for its status
			// column.
			colClass= CleanroomBatchStatusRBBtnGroupModel.class;
			break;
		case 6 :
			colClass= Double.class;
			break;
		case 7:
			colClass= Long.class;
			break;
		case 13 :
			colClass= Timestamp.class;
			break;
		case 15 :
			colClass= Timestamp.class;
			break;
		case 17 :
			colClass= Timestamp.class;
			break;
		case 19 :
			colClass= Timestamp.class;
			break;
		case 21 :
			colClass= Timestamp.class;
			break;
		case 23 :
			colClass= Timestamp.class;
			break;
		case 25 :
			colClass= Timestamp.class;
			break;
		case 27 :
			colClass= Long.class;
			break;
		case 28:
			colClass= Time.class;
			break;
		case 29 :
			colClass= Boolean.class;
			break;
		case 31 :
			colClass= Timestamp.class;
			break;
		case 34 :
			colClass= Timestamp.class;
			break;
		case 35 :
			colClass= Date.class;
			break;
		}
		return colClass;
	}

	/**
	 * Returns 'false' for the washing, drying and folding columns
	 * when the CLEANROOMBATCHCOMPLETION setting is 1
	 */
	@Override
	public boolean isColumnSuposeToShow(int columnIndex) {
		// The setting is read on every call; when it is 1, columns 14 to 19 (washing, drying and
		// folding user and date) are hidden, and any other value leaves the decision to the
		// superclass.
		int systemSettingCleanroomBatchCompletion = ProxyAppServer.getInstance().getIntegerSettingValue("CLEANROOMBATCHCOMPLETION");
		if((columnIndex == 14 || columnIndex == 15 || columnIndex == 16 || columnIndex == 17
				|| columnIndex == 18 || columnIndex == 19) && systemSettingCleanroomBatchCompletion == 1)
			return false;
		else return super.isColumnSuposeToShow(columnIndex);
	}

	@Override
	public Object getColumnFooterValue(int columnIndex) {
		// Column 0 shows the Totals label, column 6 the double weight sum, column 7 the whole
		// quantity sum, and any other column a single space.
		if(columnIndex == 0)
			return res.getString("Totals");
		else if(columnIndex == 6)
			return getSumColumnWeight();
		else if(columnIndex == 7)
			return getSumColumnQuantity(columnIndex);
		else 
			return " ";
	}
	
	/**
	 * Adds up the batch weight of every row held by the model; with no rows the total is 0.0.
	 */
	private double getSumColumnWeight(){
		List<DTOCleanroomBatch> list = this.getDataArray();
		double sum = 0;
		for(DTOCleanroomBatch cleanroomBatchDto: list){
			sum += cleanroomBatchDto.getBatchWeight();
		}
		return sum;
	}

	/**
	 * The sum is a long, so only whole quantities belong here; the weight total of column 6 is
	 * summed as a double by getSumColumnWeight. An empty list gives 0.
	 */
	private long getSumColumnQuantity(int columnToSum){
		List<DTOCleanroomBatch> list = this.getDataArray();
		long sum = 0;
		for(DTOCleanroomBatch cleanroomBatchDto: list){
			// Only the indexes 6 and 7 add anything; any other index leaves the sum at 0.
			switch(columnToSum){
			case 6:
				sum += cleanroomBatchDto.getBatchWeight();
				break;
			case 7:
				sum += cleanroomBatchDto.getBatchQuantity();
				break;
			}
		}
		return sum;
	}

	/**
	 * Radio button group model listing the statuses of a Cleanroom Batch
	 */
	public static class CleanroomBatchStatusRBBtnGroupModel extends ABSRBBtnGroupModel {
		/**
		 * Each group instance loads its own copy of the status control bundle.
		 */
		ABSResourceBundle res = ABSResourceBundle.getBundle("CleanRoomBatchStatusControl_Res");

		public CleanroomBatchStatusRBBtnGroupModel() {
			super();
			// Passes ten labels in the order open, closed, complete, rejected, washed, dried,
			// folded, out of cleanroom, packing in progress, cancelled; reordering this array
			// changes which label sits at each position of the group.
			configureABSRBBtnGroup(false,
					new String [] {res.getString("statusOpen"), res.getString("statusClosed"), 
							res.getString("statusComplete"), res.getString("statusRejected"), 
							res.getString("statusWashed"), res.getString("statusDried"), 
							res.getString("statusFolded"), res.getString("statusOutOfCleanRoom"), 
							res.getString("statusPackingInProgress"), res.getString("statusCancelled")});	
		}
	}
}
