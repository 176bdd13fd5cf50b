/*
 * Table model that shows one DTOLossChargesMonitor per row across 28 columns, with header text
 * from the LossChargeMonitor_Res bundle, a declared class per column, and the cell value taken
 * from the DTO getter for that column. getColumnName, getColumnClass and getValueAt use the same
 * column indexes, so adding or moving a column means changing all three switches and
 * getColumnCount together. The nested TypeOfLossRBGroup is the class declared for the type-of-loss
 * column (19) and holds that column's option codes and labels.
 */
package obvatia.forms.billing;

import obvatia.dto.billing.DTOLossChargesMonitor;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSDouble;
import obvatia.util.ABSResourceBundle;

/**
 * This class is used as model for PendingLossCharges table panel
 */

public class PendingLossChargesTableModel extends ABSPOTableModel
{

	private static final long serialVersionUID = 1L;

	/**
	 * Bundle loaded once per model instance; every header key in getColumnName is looked up in it.
	 */
	ABSResourceBundle res = ABSResourceBundle.getBundle("LossChargeMonitor_Res");

	public int getColumnCount()
	{

		// Must equal the number of cases in each of the three switches below, which cover indexes
		// 0 to 27.
		return 28;

	};

	public String getColumnName(int col)
	{
		String string;

		// An index outside 0 to 27 gives an empty header rather than an exception.
		switch (col)
		{
		case 0:
			string = res.getString("colPlantCode");
			break;

		case 1:
			string = res.getString("colPlantName");
			break;

		case 2:
			string = res.getString("colInvoiceBUCode");
			break;

		case 3:
			string = res.getString("colInvoicingBUDescription");
			break;

		case 4:
			string = res.getString("colRouteNumber");
			break;

		case 5:
			string = res.getString("colRouteDescription");
			break;

		case 6:
			string = res.getString("colRouteCode");
			break;

		case 7:
			string = res.getString("colCustomerNumber");
			break;

		case 8:
			string = res.getString("colCustomerName");
			break;

		case 9:
			string = res.getString("colWearerNumber");
			break;

		case 10:
			string = res.getString("colWearerName");
			break;

		case 11:
			string = res.getString("colProductCode");
			break;

		case 12:
			string = res.getString("colProductDescription");
			break;

		case 13:
			string = res.getString("colSizeCode");
			break;

		case 14:
			string = res.getString("colSizeDescription");
			break;

		case 15:
			string = res.getString("colFinishingMethodCode");
			break;

		case 16:
			string = res.getString("colFinishingMethodDesc");
			break;

		case 17:
			string = res.getString("colLossDate");
			break;

		case 18:
			string = res.getString("colQuantity");
			break;

		case 19:
			string = res.getString("colTypeOfLoss");
			break;

		case 20:
			string = res.getString("colLossPrice");
			break;

		case 21:
			string = res.getString("colTotalValue");
			break;

		case 22:
			string = res.getString("colProcessingBUCode");
			break;

		case 23:
			string = res.getString("colProcessingBUDesc");
			break;

		case 24:
			string = res.getString("colDepotCode");
			break;
			
		case 25:
			string = res.getString("colDepotName");
			break;

		case 26:
			string = res.getString("colWearerLockerNumber");
			break;
			
		case 27:
			string = res.getString("colBank");
			break;
			
			
		default:
			string = "";
			break;
		}

		return string;

	};

	public Class getColumnClass(int col)
	{

		// JTable picks a renderer and editor by column class, so these entries must line up with
		// the value types getValueAt returns. Most columns are String; column 4 is Integer, 7 and
		// 9 are Long, 18 is ABSDouble, 19 is the radio-group model and 20 and 21 are Double. An
		// unknown index yields null.
		Class c;
		switch (col)
		{

		case 0:
			c = String.class;
			break;

		case 1:
			c = String.class;
			break;

		case 2:
			c = String.class;
			break;

		case 3:
			c = String.class;
			break;

		case 4:
			c = Integer.class;
			break;

		case 5:
			c = String.class;
			break;

		case 6:
			c = String.class;
			break;

		case 7:
			c = Long.class;
			break;

		case 8:
			c = String.class;
			break;

		case 9:
			c = Long.class;
			break;

		case 10:
			c = String.class;
			break;

		case 11:
			c = String.class;
			break;

		case 12:
			c = String.class;
			break;

		case 13:
			c = String.class;
			break;

		case 14:
			c = String.class;
			break;

		case 15:
			c = String.class;
			break;

		case 16:
			c = String.class;
			break;

		case 17:
			c = String.class;
			break;

		case 18:
			c = ABSDouble.class;
			break;

		case 19:
			c = TypeOfLossRBGroup.class;
			break;

		case 20:
			c = Double.class;
			break;

		case 21:
			c = Double.class;
			break;

		case 22:
			c = String.class;
			break;

		case 23:
			c = String.class;
			break;

		case 24:
			c = String.class;
			break;
			
		case 25:
			c = String.class;
			break;			
			
		case 26:
			c = String.class;
			break;

		case 27:
			c = String.class;
			break;
			
			
		default:
			c = null;
			break;
		}

		return c;

	};

	public Object getValueAt(int row, int col)
	{
		// The row must index an existing element of the model's data, and that element must be a
		// DTOLossChargesMonitor, or the cast fails.
		DTOLossChargesMonitor dto = (DTOLossChargesMonitor) getObjectAt(row);

		Object objValue;

		switch (col)
		{

		case 0:
			objValue = dto.getPlantCode();
			break;

		case 1:
			objValue = dto.getPlantName();
			break;

		case 2:
			objValue = dto.getInvoicingBUCode();
			break;

		case 3:
			objValue = dto.getInvoicingBUDescription();
			break;

		case 4:
			objValue = dto.getRouteNumber();
			break;

		case 5:
			objValue = dto.getRouteDescription();
			break;

		case 6:
			objValue = dto.getRouteCode();
			break;

		case 7:
			objValue = dto.getCustomerNumber();
			break;

		case 8:
			objValue = dto.getCustomerName();
			break;

		case 9:
			objValue = dto.getWearerNumber();
			break;

		case 10:
			objValue = dto.getWearerName();
			break;

		case 11:
			objValue = dto.getProductCode();
			break;

		case 12:
			objValue = dto.getProductDescription();
			break;

		case 13:
			objValue = dto.getSizeCode();
			break;

		case 14:
			objValue = dto.getSizeDescription();
			break;

		case 15:
			objValue = dto.getFinishingMethodCode();
			break;

		case 16:
			objValue = dto.getFinishingMethodDescription();
			break;

		case 17:
			// A loss date equal to the ABS maximum date comes back as null, so the cell is blank;
			// every other date is passed through unchanged.
			objValue = (ABSDateUtils.compareSQLDates(dto.getLossDate(), ABSDateUtils.getABSMaxDate()) == 0) ? null : dto.getLossDate();
			break;

		case 18:

			// A new ABSDouble is built on each call from the raw quantity, which matches the
			// ABSDouble class declared for this column.
			objValue = new ABSDouble(dto.getQuantity(), 0, false);

			break;

		case 19:
			// The raw type-of-loss value is returned; column 19 is declared as TypeOfLossRBGroup,
			// whose optionValues are the codes this value is shown against.
			objValue = dto.getTypeOfLoss();
			break;

		case 20:
			objValue = dto.getLossPrice();
			break;

		case 21:
			objValue = dto.getTotalValue();
			break;

		case 22:
			objValue = dto.getProcessingBUCode();
			break;

		case 23:
			objValue = dto.getProcessingBUDescription();
			break;

		case 24:
			objValue = dto.getDepotCode();
			break;
			
		case 25:
			objValue = dto.getDepotName();
			break;			
		
		case 26:
			objValue = dto.getWearerLockerNumber();
			break;

		case 27:
			objValue = dto.getBank();
			break;
			
		default:
			// Unlike the other two switches, an unknown column returns the whole DTO rather than
			// an empty or null value.
			objValue = dto;
		}

		return objValue;

	}

	/**
	 * Radio-button group model for the type-of-loss column, built from two parallel arrays in
	 * which optionValues[i] is the stored code and optionText[i] is its label.
	 */
	public static class TypeOfLossRBGroup extends ABSRBBtnGroupModel
	{
		/**
		 * Static, so one bundle is shared by all instances of the group.
		 */
		static ABSResourceBundle res = ABSResourceBundle.getBundle("LossChargeMonitor_Res");

		public TypeOfLossRBGroup()
		{

			// Both arrays are sized for exactly five options; adding an option means growing both
			// and filling the same index in each.
			optionValues = new int[5];
			optionText = new String[5];

			// loss subtype codes
			optionValues[0] = 34;
			optionText[0] = res.getString("lbl1_subtype_loss_wearerinventory_inactive");

			optionValues[1] = 35;
			optionText[1] = res.getString("lbl2_subtype_loss_wearer_inactive");

			optionValues[2] = 33;
			optionText[2] = res.getString("lbl3_subtype_loss_plpc_inactive");

			optionValues[3] = 36;
			optionText[3] = res.getString("lbl4_subtype_loss_replacement");

			optionValues[4] = 39;
			optionText[4] = res.getString("lbl5_subtype_loss_decrease_max_inventory");

		};

	}
}
