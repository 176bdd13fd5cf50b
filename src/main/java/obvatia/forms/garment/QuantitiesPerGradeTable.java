/*
 * Read-only table panel listing stock reservations per quality grade. It is fed by populate rather
 * than by a query: populate filters the caller's list into data, and the inherited populate()
 * reads it back through getCollection. No dialog or delete is offered. When the PSPOOS module is
 * present, configureTable installs renderers that colour out-of-service rows, and
 * getHeaderForPrint takes stockroom and product details from the parent object, which must be a
 * StockDefinitionPerItem.
 */
package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.StockDefinitionPerItem;
import obvatia.bl.garment.StockReservationPerGrade;
import obvatia.models.garment.QuantitiesPerGradeTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.BooleanColorRenderer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTable;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.SelectionCriteria;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class QuantitiesPerGradeTable extends JABSTablePanel {
	private static final long serialVersionUID = 1L;
	/**
	 * Transient, so deserialization leaves it null; configureTable reloads it in that case.
	 */
	private transient ABSResourceBundle res //Resource bundle to be used for resources
	= ABSResourceBundle.getBundle("InquiryStockQuantity_Res"); 


	private List<StockReservationPerGrade> data;
	
	public QuantitiesPerGradeTable(DTODialogInfo dialogInfo, JABSPresentationObject parentDataEntryForm) {
		super(dialogInfo, false, 96);
		setTitle(res.getString("titleQuantities_per_Grade"));
		setAccessLevel(parentDataEntryForm.getAccessLevel());
		setParentPresentationObject(parentDataEntryForm);

	}
	
	/**
	 * Null means no data-entry dialog opens from this table.
	 */
	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {	
		return null;
	}

	@Override
	public void deleteRecord(long id) throws Exception { //Not needed
		
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new QuantitiesPerGradeTableModel(getDialogInfo());
	}

	/**
	 * Five columns shown in model order 0 to 4, each starting 100 pixels wide.
	 */
	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();		
		tcm.addColumn(new TableColumn(0, 100));
		tcm.addColumn(new TableColumn(1, 100));
		tcm.addColumn(new TableColumn(2, 100));
		tcm.addColumn(new TableColumn(3, 100));
		tcm.addColumn(new TableColumn(4, 100));		
		return tcm;
	}
	
	/**
	 * Criteria are ignored; returns the list built by populate, or null before populate has run.
	 */
	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		return data;
	}
	
	/**
	 * With isUseDefect false, only entries whose grade is not a defect grade are copied into a new
	 * list. With isUseDefect true and a non-empty list, data becomes the caller's list itself, so
	 * later changes to that list show here; an empty list gives an empty new list.
	 */
	public void populate(List<StockReservationPerGrade> list,boolean isUseDefect) {
		data = new ArrayList<StockReservationPerGrade>();
		
		if(list != null) {
			Iterator<StockReservationPerGrade> it = list.iterator();
			while (it.hasNext()) {
				StockReservationPerGrade srg = it.next();
				if(isUseDefect == false) {
					if(srg.getQualityGrade().isDefectItem() == false) {
						data.add(srg);						
					}				
				} else{
					data = list;
				}
			}
		}
		
		// Reloads the table rows through getCollection.
		populate();
	}
	
	@Override
	public ArrayList getHeaderForPrint() {
		ArrayList header = new ArrayList();
		// Header rows: stockroom code and name, then product code with size code.
		StockDefinitionPerItem stockdefinition = (StockDefinitionPerItem)getParentObject();
		header.add(new ABSPrintGridHeaderRow(res.getString("Stockroom"),stockdefinition.getStockRoom().getCode(),stockdefinition.getStockRoom().getName()));
		header.add(new ABSPrintGridHeaderRow(res.getString("Product_Size"),stockdefinition.getProduct().getCode(),stockdefinition.getSizeDefinition().getCode()));
		
		return header;
	}


	/** Method to configure TablePanel before it is used by some other classes (Results etc...) */
	@Override
	protected void configureTable() {	
		boolean modulePSPOOS = ProxyAppServer.getInstance().hasModule(ABSModules.PSPOOS);
		if(res == null) {
			res = ABSResourceBundle.getBundle("InquiryStockQuantity_Res"); 
		}
		// Columns are found by header text, so these resource keys must match the captions of the
		// table model; -1 means not found.
		int colOOS = getTableModel().findColumn(res.getString("lblOutOfService_Text"));
		int colGradeCode = getTableModel().findColumn(res.getString("Grade"));
		// Both renderers need the module and the out-of-service column; the grade renderer also
		// needs its own column.
		if(modulePSPOOS == true && colOOS >= 0){
			table.setCellRenderer(colOOS, new BooleanColorRenderer());
		if(colGradeCode >= 0)
			table.setCellRenderer(colGradeCode, new MyColorCellRenderer());		
		}
	}

	/**
	 * Paints a grade cell red when the row's out-of-service flag is true.
	 */
	private class MyColorCellRenderer extends DefaultTableCellRenderer {

	    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("InquiryStockQuantity_Res");

	    public MyColorCellRenderer() {
	    	
	    }

	    @Override
	    public Component getTableCellRendererComponent(JTable table, Object value,
	                                                   boolean isSelected,
	                                                   boolean hasFocus, int row,
	                                                   int col) {
	      JABSTable absTable = table instanceof JABSTable ?(JABSTable) table : null;
	      // Position in the model's original column order, because each row is read as a list of
	      // raw values indexed that way rather than by view column.
	      int colOOS =  ((ABSDefaultTableModel)getTableModel()).findColumnOriginalPosition(res.getString("lblOutOfService_Text"));

	      //FIRST call default implementation
	      Component comp = super.getTableCellRendererComponent(table, value, isSelected, 
	          hasFocus, row, col);
		  
		  // if column does not exist on view
		  if(absTable == null || colOOS < 0){
			  return null;
		  } else {
			  //reset the colour left over from a previously rendered row
			  comp.setBackground(null);
		  	  try{
			  		// The view row is converted to a model row so a reordered view still reads the
			  		// right data; a missing or non-Boolean flag throws and is caught below.
			  		ArrayList objList = (ArrayList) tableModel.getObjectAt(absTable.convertViewRowToModelRow(row));
			  		Boolean isOOS = (Boolean) objList.get(colOOS);

			  		if(value != null && isOOS){
			  			//extend default implementation here for first column
			  			comp.setBackground(ABSStyleProperties.NEW_RED_COLOR);
			  		}
			  } catch (Exception ex){ 
				  //rows whose data cannot be read keep the default colour
			  }

	      // Called a second time because DefaultTableCellRenderer keeps the colour passed to
	      // setBackground as its unselected background and applies it only while preparing the
	      // cell; selected rows still show the selection colour.
	      return super.getTableCellRendererComponent(table, value, isSelected, 
	          hasFocus, row, col);
	      }
	    }
	  }
	
	
}
