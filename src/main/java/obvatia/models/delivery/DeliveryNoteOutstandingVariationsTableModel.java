/*
 * Builds an editable table of outstanding delivery variations. The constructor declares twenty
 * columns in a fixed order, and mapObjectToRow turns each DeliveryVariations object into a row
 * with values in exactly that order. The caller supplies the IDs to pre-tick through
 * setColumnSelected, which mapObjectToRow reads for the checkbox column, and editing starts only
 * on single mouse clicks.
 */
package obvatia.models.delivery;

import obvatia.bl.delivery.DeliveryVariations;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSEditableTableModel;
import obvatia.util.ABSResourceBundle;

import java.awt.event.MouseEvent;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.EventObject;

public class DeliveryNoteOutstandingVariationsTableModel extends ABSEditableTableModel{
	private transient ABSResourceBundle res;
	ArrayList listCol;
	boolean enableEdit;
	
	public DeliveryNoteOutstandingVariationsTableModel() {
		res = ABSResourceBundle.getBundle("DeliveryVariations_Res");
		// The counter yields internal names COLUMN_0 to COLUMN_19. The first four columns hold raw
		// IDs with unlocalized headers, and the checkbox column is the only one whose fourth
		// argument is true.
		int i = 0;
		
		addColumn("COLUMN_"+i++, "ID", Long.class,false, false);
		addColumn("COLUMN_"+i++, "product_id", Long.class,false, false);
		addColumn("COLUMN_"+i++, "size_id", Long.class,false, false);
		addColumn("COLUMN_"+i++, "fin_id", Long.class,false, false);
		addColumn("COLUMN_"+i++, res.getString( "lblAdd"), Boolean.class, true,true);
		addColumn("COLUMN_"+i++, res.getString( "Code"), String.class,false, true);
		addColumn("COLUMN_"+i++, res.getString( "Description"), String.class,false, true);
		addColumn("COLUMN_"+i++, res.getString( "Size_Code"), String.class,false, true);
		addColumn("COLUMN_"+i++, res.getString( "Fin_Method"), String.class,false, true);
		addColumn("COLUMN_"+i++, res.getString( "DeliveryDate"), Date.class, false,true);
		addColumn("COLUMN_"+i++, res.getString( "Amount"), Integer.class, false,true);
		addColumn("COLUMN_"+i++, res.getString( "Reference"), String.class, false,true);
		addColumn("COLUMN_"+i++, res.getString( "DeliveredOnPN"), Integer.class,false, true);
		addColumn("COLUMN_"+i++, res.getString( "NetQuantity"), Integer.class, false, true);
		addColumn("COLUMN_"+i++, res.getString( "Size_Desc"), String.class, false, true);
		addColumn("COLUMN_"+i++, res.getString( "lblFin_Method_Desc"), String.class,false, true);
		addColumn("COLUMN_"+i++, res.getString( "Causenote"), String.class, false,true);
		addColumn("COLUMN_"+i++, res.getString( "Origin"), String.class, false,true);
		addColumn("COLUMN_"+i++, res.getString( "System_user"), String.class, false,true);
		addColumn("COLUMN_"+i++, res.getString( "Timestamp"), Timestamp.class, false,true);

	}
	
	
	/**
	 * Stores the variation IDs whose checkbox starts ticked; it must be set before rows are
	 * mapped, since mapObjectToRow calls contains on it.
	 */
	public void setColumnSelected(ArrayList list){
		listCol = list;
	}
	
	
	@SuppressWarnings("rawtypes")
	protected ArrayList mapObjectToRow(Object obj) {
		DeliveryVariations dv = (DeliveryVariations)obj;
		ArrayList row = new ArrayList(20);
		row.add(dv.getID());
		row.add(dv.getProduct().getID());
		row.add(dv.getSizeDefinition().getID());
		row.add(dv.getFinishingMethod().getID());
		
		// Ticks the checkbox when this variation's ID is in the list from setColumnSelected.
		if(listCol.contains(dv.getID()))
			row.add(true);
		else
			row.add(false);
			
		row.add(dv.getProduct().getCode());
		row.add(dv.getProduct().getDescription(ABSSettings.getCurrentLanguage()));
		row.add(dv.getSizeDefinition().getCode());
		row.add(dv.getFinishingMethod().getCode());
		row.add(dv.getDeliveryDate());
		row.add(dv.getAmount());
		// Turns a missing reference into a single space; missing finishing-method descriptions and
		// cause notes below become empty strings.
		row.add(dv.getReference() != null ? dv.getReference() : " ");
		row.add(dv.getDelOnPNL());
		row.add(dv.getNetQty());
		row.add(dv.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()));
		if(dv.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()) != null){	
			row.add(dv.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()));
		}else
			row.add("");
		if(dv.getCauseNote() != null){
			row.add(String.valueOf(dv.getCauseNote().getNoteNumber()));
		}else	
			row.add("");

		String originName;
		// Maps origin codes 1 to 8 to localized source names; any other code leaves an empty cell.
		switch (dv.getOrigin()) {
		case 1:
			originName = res.getString("Soil_Count");
			break;
			
		case 2:
			originName = res.getString("Stock_Count");
			break;
			
		case 3:
			originName = res.getString("Manual");
			break;
			
		case 4:
			originName = res.getString("Packing_Note");
			break;
			
		case 5:
			originName = res.getString("Delivery_Note");
			break;
			
		case 6:
			originName = res.getString("Electronic_Order");
			break;

		case 7:
			originName = res.getString("Replacement");
			break;

		case 8:
			originName = res.getString("Settlement");
			break;		
		default:
			originName = "";
		}
		row.add(originName);
		
		// Fetches the user name from the application server separately for each row mapped.
		row.add(ProxyAppServer.getInstance().getSysUserName(dv.getSystemUserID()));
		row.add(dv.getTimestamp());
		return row;
	}

	
	
	/**
	 * Only single-click mouse events start editing; double clicks and non-mouse events such as key
	 * presses return false.
	 */
	public boolean isCellEditable( EventObject anEvent) {
		if (anEvent instanceof MouseEvent) { 
			return ((MouseEvent)anEvent).getClickCount() == 1; 
		}
		return false;
	}
	
}
