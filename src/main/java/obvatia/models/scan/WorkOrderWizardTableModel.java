package obvatia.models.scan;

import obvatia.bl.DescriptionObject;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.scan.UniqueItem;
import obvatia.bl.scan.UniqueItemNonPool;
import obvatia.dto.scan.DTOUniqueItemReturnToStock;
import obvatia.forms.scan.ReturnToStockSettings;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * <p>Title: WorkOrderWizardTableModel</p>
 * <p>Description: This class is responsible for a model  
 * of a table containing the unique items and their replacement work orders.</p>
 *
 */
public class WorkOrderWizardTableModel extends ABSPOTableModel {

	/**
	 * Transient and never reloaded here, so after deserialization it stays null and getColumnName
	 * fails.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ReturnToStock_Res");

	/** the settings of the scan form*/
	private static ReturnToStockSettings settings = ReturnToStockSettings.getInstance();

	/**
	 * Return the value of a cell in the model, for the given row and column index
	 * @param col the index of column
	 * @param row  the index of row
	 * @return the object on the given row and column index
	 */
	public Object getValueAt(int row, int col) {

		DTOUniqueItemReturnToStock uiDTO = (DTOUniqueItemReturnToStock)getObjectAt( row );
		UniqueItem ui = uiDTO.getUniqueItem();
		
		StockRoom defaultStockRoom = uiDTO.getDefaultStockRoom();
		
		
		switch (col) {
		case 0:
			// Several cases fall through on purpose when their guard fails. Column 0 without a
			// customer returns column 1's wearer number, or failing that the product code.
			if (ui.getCustomer() != null) {
				return ui.getCustomer().getNumber();
			}

		case 1:
			if (ui instanceof UniqueItemNonPool &&
				((UniqueItemNonPool)ui).getWearerEmployment() != null &&
				((UniqueItemNonPool)ui).getWearerEmployment().getWearer() != null) {

				return ((UniqueItemNonPool)ui).getWearerEmployment().getWearer().getWearerNumber();
			}

			// Intentionally no break: continue to case 2
		case 2:

			return ui.getProduct().getCode();
           
		case 3:
			return ui.getSizeDefinition().getCode();

		case 4:
			// Assumes a replacement work order already exists; setValueAt creates one, but reading
			// first throws NullPointerException when it is missing. -1 stands for "no processing
			// stock room".
			if (ui.getReplacementWorkOrder().getProcessingStockRoom() != null) {
				return new Long(ui.getReplacementWorkOrder().getProcessingStockRoom().getID());
			}
			else {
				return new Long(-1);
			}

		case 5:
			return ui.getReplacementWorkOrder().getReferenceNumber();

		case 6:
			return ui.getReplacementWorkOrder().getRequestDate();

		case 7:
			return ui.getReplacementWorkOrder().getNeededDate();

		case 8:
			return ui.getReplacementWorkOrder().getRemark();

		case 9:
			return ui.getLastScanDate();

		case 10:
			return ui.getPrimaryID();

		case 11:
			return ui.getSecondaryID();

		case 12:
			return ui.getFinishingMethod().getCode();

		case 13:
			return ui.getUniqueItemFixedInfo().getQualityGrade().getCode();

		case 14:
			return getDescription(ui.getProduct().getDescription(ABSSettings.getCurrentLanguage() ));

		case 15:
			return getDescription(ui.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()) );

		case 16:
			return getDescription(ui.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()) );

		case 17:
			return getDescription(ui.getUniqueItemFixedInfo().getQualityGrade().getDescription( ABSSettings.getCurrentLanguage() ));

		case 18:
			// Fall-through again: with no customer, column 18 may return the wearer name.
			if (ui.getCustomer() != null)	{
				return ui.getCustomer().getName();
			}

		case 19:
			if (ui instanceof UniqueItemNonPool &&
				((UniqueItemNonPool)ui).getWearerEmployment() != null &&
				((UniqueItemNonPool)ui).getWearerEmployment().getWearer() != null) {

				return ((UniqueItemNonPool)ui).getWearerEmployment().getWearer().getFullName();
			}
			return null;
			
		// Cases 20 to 23 fall through into one another; if the default stock room is null,
		// execution reaches the final return null.
		case 20:
			if(defaultStockRoom != null ) {
				return defaultStockRoom.getCode() + " | " + defaultStockRoom.getName();
			}
		case 21:
			if(defaultStockRoom != null ) {
				return defaultStockRoom.isFixedStockroom();
			}	
		case 22:
			if(defaultStockRoom != null ) {
				return defaultStockRoom.getPriorityPerBu();
			}
		case 23:
			if(defaultStockRoom != null ) {
				// The bundle key is built from the level number, so for example level 2 reads
				// "defaultstockroomlevel2"; every level must have a matching key.
				return res.getString("defaultstockroomlevel" + defaultStockRoom.getStockroomDefinedAtLevel()) ; 
			}
		}

		return null;
	}

	/**
	 * <p>method <b>setValueAt</b> is use to set value at a given row and column
	 * in a table based on specific rules.</p>
	 * @param aValue object as a new value
	 * @param row at which row
	 * @param col at which column
	 */
	public void setValueAt(Object aValue, int row, int col) {

		DTOUniqueItemReturnToStock uiDTO = (DTOUniqueItemReturnToStock)getObjectAt( row );
		UniqueItem ui = uiDTO.getUniqueItem();
		// Creates the replacement work order before any column is written, so the setters below
		// never see null.
		if (ui.getReplacementWorkOrder() == null) {
			WorkOrder wo = new WorkOrder();
			ui.setReplacementWorkOrder(wo);
		}

		switch (col) {
			case 4:
				// A value that is not a StockRoom is ignored, and null values never clear a field
				// in columns 5 to 8.
				if (aValue instanceof StockRoom) {
					ui.getReplacementWorkOrder().setProcessingStockRoom( (StockRoom)aValue );
				}
				break;
			case 5:
				if (aValue != null){
					ui.getReplacementWorkOrder().setReferenceNumber(aValue.toString());
				}
				break;
			case 6:
				if (aValue != null){
					// The value must be a java.sql.Date, otherwise the cast throws
					// ClassCastException.
					ui.getReplacementWorkOrder().setRequestDate((java.sql.Date)aValue);
				}
				break;
			case 7:
				if (aValue != null){
					ui.getReplacementWorkOrder().setNeededDate((java.sql.Date)aValue);
				}
				break;
			case 8:
				if (aValue != null){
					ui.getReplacementWorkOrder().setRemark(aValue.toString());
				}
				break;
		}

		uiDTO.setUniqueItem( ui );
		// The DTO is written back to the row so the parent model records the change.
		this.updateObject( row, uiDTO );
	}

	/**
	 * <p>method <b>isCellEditable</b> determines if a cell is editable</p>
	 * @param row at which row
	 * @param col at which column
	 * @return true if the cell is editable, otherwise return  false
	 */
	public boolean isCellEditable(int row, int col) {
		
		// Columns 5 to 8 are always editable. Column 4 is editable unless the default stock room
		// is fixed, and is also editable when there is no default stock room.
		boolean isEditable = col > 4 && col <=8;
		if(col==4) {
			DTOUniqueItemReturnToStock uiDTO = (DTOUniqueItemReturnToStock)getObjectAt( row );
			StockRoom defaultStockRoom = uiDTO.getDefaultStockRoom();
			isEditable = defaultStockRoom != null ? !defaultStockRoom.isFixedStockroom() : true; 	
		}

		return isEditable;
	}

	/**
	 * <p>method <b>getColumnCount</b> returns the number of columns.</p>
	 * @return returns the number of columns
	 */
	public int getColumnCount() {
		return 24;
	}

	/**
	 * <p>method <b>getColumnName</b> returns the name of
	 * a column based on specific rules.</p>
	 * @param col at which column
	 * @return returns the name of a column
	 */
	public String getColumnName(int col) {

		String result = "";
		switch (col) {
		case 0:
			result = res.getString("lblCustomer");
			break;
		case 1:
			result = res.getString("colWearer");
			break;
		case 2:
			result = res.getString("lblProduct");
			break;
		case 3:
			result = res.getString("lblSize");
			break;
		case 4:
			result = res.getString("colProcessStock");
			break;
		case 5:
			result = res.getString("colRefNr");
			break;
		case 6:
			result = res.getString("colOrderDate");
			break;
		case 7:
			result = res.getString("colDelDate");
			break;
		case 8:
			result = res.getString("colRemark");
			break;
		case 9:
			result = res.getString("colDateTime");
			break;
		case 10:
			result = res.getString("colIDCode");
			break;
		case 11:
			result = res.getString("colSecondaryIDCode");
			break;
		case 12:
			result = res.getString("colFinishingMethod");
			break;
		case 13:
			result = res.getString("colReturnedGrade");
			break;
		case 14:
			result = res.getString("colProdDesc");
			break;
		case 15:
			result = res.getString("colSizeDesc");
			break;
		case 16:
			result = res.getString("colFinMethodDesc");
			break;
		case 17:
			result = res.getString("colCurrGradeDesc");
			break;
		case 18:
			result = res.getString("colCustomerName");
			break;
		case 19:
			result = res.getString("colWearerName");
			break;	
		case 20:
			result = res.getString("colDefaultStockroom");
			break;
		case 21:
			result = res.getString("colFixedStockroom");
			break;
		case 22:
			result = res.getString("colStockroomPriority");
			break;
		case 23:
			result = res.getString("colStockroomLevel");
			break;	
		}

		return result;
	}

	/**
	 * <p>method <b>getColumnProperty</b> returns the property of a column;
	 * this model defines none</p>
	 * @param col at which column
	 * @return always null
	 */
	public String getColumnProperty(int col) {

		return null;
	}

	/**
	 * Return the column class
	 * @param col the index of column
	 * @return the column class
	 */
	public Class getColumnClass(int col) {

		// Columns 0 and 1 report Long even though fall-through may hand back a product code;
		// renderers rely on the class reported here.
		Class result = String.class;
		switch (col) {
		case 0:
			result = java.lang.Long.class;
			break;
		case 1:
			result = java.lang.Long.class;
			break;
		case 4:
			result = StockRoom.class;
			break;
		case 6:
			result = java.sql.Date.class;
			break;
		case 7:
			result = java.sql.Date.class;
			break;
		case 9:
			result = java.sql.Date.class;
			break;
		case 21:
			result = Boolean.class;
			break;
		case 22:
			result = Integer.class;
			break;
		case 23:
			result = String.class;
			break;	
		default:
			result = String.class;
			break;
		}

		return result;
	}

	/**
	 * this method returns the description of a desription object.
	 *
	 * @param obj DescriptionObject
	 * @return String
	 */
	private String getDescription(DescriptionObject obj) {
		// A missing description gives an empty string rather than null.
		String result = "";
		if (obj != null) {
			result = obj.getDescription();
		}
		return result;
	}
	
	/**
	 * Columns 20 to 23 are shown only when the settings report central stock.
	 */
	public boolean isColumnSuposeToShow(int columnIndex) {
		return columnIndex<20 || settings.hasCENTRALSTOCK();
	}
}
