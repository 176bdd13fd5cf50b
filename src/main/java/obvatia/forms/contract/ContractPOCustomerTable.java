/*
 * Lists the purchase orders of one contract customer in a table panel and colours two of its
 * columns as warnings. The customer and contract customer come from the parent form when it is a
 * JContractPurchaseOrdersCustomer, or later through the setters. getCollection hands the panel the
 * contract customer's purchase order list, and populate pushes a given list straight into the
 * child table model. configureTable installs two inner renderers. They read the panel's own table
 * model by model row, including columns 6 and 7 that the column model never shows, to pick red,
 * yellow, white or the alternate row colour.
 */
package obvatia.forms.contract;

import obvatia.bl.contract.ContractCustomer;
import obvatia.bl.customer.Customer;
import obvatia.models.customer.ContractPOCustomerTableModel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTable;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSColourCellRenderer;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Component;
import java.sql.Date;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Collection;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**  
 *  used in JContractPurchaseOrdersCustomer - Form; instead of DB data arraylist will be used
 *  @see JABSTablePanel
  */
public class ContractPOCustomerTable extends JABSTablePanel
{ 
	
	/**
	 * Transient so the bundle stays out of the panel's serialized state; it supplies the panel
	 * title.
	 */
	transient ABSResourceBundle res = ABSResourceBundle.getBundle("ContractPOCustomer_Res");
	
    /**
     * Both references are filled from the parent form in the constructor or by the setters;
     * contractCustomer alone decides what getCollection returns.
     */
    private Customer 			customer;
    private ContractCustomer 	contractCustomer;

    public ContractPOCustomerTable(JABSPresentationObject parentDataEntryForm)
    {
        super(parentDataEntryForm.getDialogInfo(),false,
                96);
        setTitle(res.getString("title"));
        setAccessLevel(parentDataEntryForm.getAccessLevel());
        setParentPresentationObject(parentDataEntryForm);
        // Only this parent form type supplies the customer pair. For any other parent both stay
        // null until the setters run, and getCollection returns null.
        if(parentDataEntryForm instanceof JContractPurchaseOrdersCustomer)
        {
        	customer = ((JContractPurchaseOrdersCustomer)parentDataEntryForm).getCustomer();
        	contractCustomer = ((JContractPurchaseOrdersCustomer)parentDataEntryForm).getContractCustomer(); 
        }
    }

    public void populate(List data) 
    {
    	// The cast requires initTableModel to have built an ABSPOChildTableModel; the list is
    	// loaded as given, without any server call.
    	ABSPOChildTableModel poChildTM = (ABSPOChildTableModel)tableModel;
    	poChildTM.populate(data);
    }

    /**
     * Returns whatever the contract customer's getContractPOCustomerList gives, or null when no
     * contract customer has been set.
     */
    public Collection getCollection(SelectionCriteria conditions) throws Exception 
    { 
    	if(contractCustomer != null)
    		return contractCustomer.getContractPOCustomerList(); 
    	else
    		return null;
    }

    public void deleteRecord(long id) throws Exception 
    {
    }

    protected DataEntryFormIC createDataEntryDialog() throws Exception 
    {
        return null;        
    }

    protected IABSTableModel initTableModel()
    {
    	return new ContractPOCustomerTableModel();
    }

    protected TableColumnModel initTableColumnModel() 
    {
         // Five view columns map to model indices 0 to 4 with widths 75, 300, 100, 75 and 75;
         // model columns 6 and 7, read by the renderers, have no view column.
         TableColumnModel tcm = new DefaultTableColumnModel(); 
         tcm.addColumn(new TableColumn(0,75));
         tcm.addColumn(new TableColumn(1,300));
         tcm.addColumn(new TableColumn(2,100));
         tcm.addColumn(new TableColumn(3,75));
         tcm.addColumn(new TableColumn(4,75));
         return tcm;
    }
    
    public void setCustomer(Customer customer)
    {
    	this.customer = customer;
    }
    
    public void setContractCustomer(ContractCustomer contractCustomer)
    {
    	this.contractCustomer = contractCustomer;
    }
    
    public Customer getCustomer() 
    {
        return customer;
    }
    
    public ContractCustomer getContractCustomer() 
    {
        return contractCustomer;
    }
    
    /**
     * set cell renders for table; expiration date column is colored through ContractPoExpirationDateCellRenderer()
     */
    protected void configureTable() {
    	// Indexes 2 and 4 match the model columns the two renderers read back as the expiration
    	// date and the invoiced amount.
    	table.setCellRenderer(2, new ContractPoExpirationDateCellRenderer());
    	table.setCellRenderer(4, new ContractPoInvoicedAmountCellRenderer());
    }
    
    /* 
     * Colors the cells for expiration date column-red if the order is expired, yellow if the order is about to expire, white otherwise.
     */
	class ContractPoExpirationDateCellRenderer extends DefaultTableCellRenderer implements IABSColourCellRenderer {

	    public ContractPoExpirationDateCellRenderer() {
	        super();
	    }

	    public java.awt.Component getTableCellRendererComponent(JTable table,
	            Object value, boolean isSelected, boolean hasFocus, int row,
	            int col) {
	    	
	    	// Taken on every paint, so a cell can move from white to yellow to red as days pass
	    	// without the data being reloaded.
	    	java.sql.Date sysDate = new java.sql.Date(System.currentTimeMillis());
	    	
	    	//get also the model values for current row
	        JABSTable absTable = (table instanceof JABSTable ? (JABSTable)table : null);
	        
	        /* return default cell renderer if value is null */
	        if (value == null || absTable == null) {
	            // A null value or a plain JTable gets the default look with the normal or
	            // selection background, skipping the lookups that need JABSTable's row conversion.
	            Component comp = super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, col);
	            comp.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
	            return comp;
	        }
	        
	        // View rows can differ from model rows, so the other columns of the same record must
	        // be read through the converted model row.
	        int modelRow = absTable.convertViewRowToModelRow(row);
	        
	        // The date is re-read from model column 2 by model row, rather than taken from value.
	        Object rowData = getTableModel().getValueAt(modelRow, 2);
	        
	        Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
	                row, col);
	        
	        // Model column 7 is the warning window in days; it is used only when the date is not
	        // already past.
	        Integer warnDays = (Integer)getTableModel().getValueAt(modelRow, 7);
	        
            /* check for errors and warning and set colors accordingly */
            if (rowData != null ) {

            	// Red when comparing today with the date gives a positive result, meaning the
            	// order has expired.
            	if(ABSDateUtils.compareSQLDates(sysDate, (Date)rowData) > 0) {
                	comp.setBackground(ABSStyleProperties.NEW_RED_COLOR);
            	} else if (ABSDateUtils.compareSQLDates(ABSDateUtils.getDatePlusDays(sysDate, warnDays), (Date)rowData) >= 0){
            			comp.setBackground(ABSStyleProperties.NEW_YELLOW_COLOR);
                	} else {
                			comp.setBackground(Color.WHITE);
  		                	// Striping uses the view row, so even rows on screen are shaded
  		                	// whatever the sort order; this background also replaces the selection
  		                	// background.
  		                	if((row%2) == 0)
  		                		comp.setBackground(ABSStyleProperties.tableAlternateColor);
                		}
            } else {
                comp.setBackground(Color.WHITE);
            }
            
            /* force selected foreground color to be black (instead of white if displayed in another form behind this one) */
            if(isSelected) {
                comp.setForeground(Color.BLACK);
            }
            
            // The renderer itself is the returned component, so making it opaque lets the
            // background just set actually be painted.
            setOpaque(true);

			return comp;
		}	

	}
	/* 
	 * Colors the cells for invoiced amount column-red if the amount is exceeded for that order, yellow if the purchase order reached the percentage value from the contract page,
	 * white otherwise.
	 */
	class ContractPoInvoicedAmountCellRenderer extends DefaultTableCellRenderer implements IABSColourCellRenderer {

	    public ContractPoInvoicedAmountCellRenderer() {
	        super();
	    }

	    public java.awt.Component getTableCellRendererComponent(JTable table,
	            Object value, boolean isSelected, boolean hasFocus, int row,
	            int col) {
	        JABSTable absTable = (table instanceof JABSTable ? (JABSTable)table : null);
	        
	        /* return default cell renderer if value is null */
	        if (value == null || absTable == null) {
	            Component comp = super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, col);
	            comp.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
	            return comp;
	        }
	        
	        // Needed so the value, percentage, days and date below all come from the same record
	        // as this cell.
	        int modelRow = absTable.convertViewRowToModelRow(row);
	        
	        Object rowData = getTableModel().getValueAt(modelRow, 4);
	        
	        Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
	                row, col);
	        
	        // Model columns 6, 3, 7 and 2 supply the warning percentage, the purchase order value,
	        // the warning days and the expiration date. The date is converted before the amount's
	        // null check, so every row needs a non-null date in column 2.
	        Double warnPercentage = (Double)getTableModel().getValueAt(modelRow, 6);
	        Double contractPOvalue = (Double)getTableModel().getValueAt(modelRow, 3);
	        Integer warnDays = (Integer)getTableModel().getValueAt(modelRow, 7);
	        LocalDate expirationDate = ((java.sql.Date)getTableModel().getValueAt(modelRow, 2)).toLocalDate();
            
	        // Red when the invoiced amount exceeds the purchase order value or the expiration date
	        // is before today, so an expired order also marks this column.
	        if (rowData != null) {
	        	  /* color the cell for warning percentage reached */
	        	    if((((Double)rowData) > contractPOvalue) || (java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), expirationDate) < 0)) {
	        	    	comp.setBackground(ABSStyleProperties.NEW_RED_COLOR);
	        	    } else {
	        	    	// && binds tighter than ||, so yellow means the value is non-zero and the
	        	    	// invoiced share is at least a positive warnPercentage, or fewer than
	        	    	// warnDays days remain. Example: value 1000, invoiced 850 and
	        	    	// warnPercentage 80 give 85% and yellow; invoiced 700 with 30 days left
	        	    	// and warnDays 10 stays white or alternate. A zero percentage turns the
	        	    	// percentage rule off.
	        	    	if(((contractPOvalue != 0) && ((((Double)rowData)/contractPOvalue*100 >= warnPercentage && warnPercentage > 0)) || (java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), expirationDate) < warnDays))) {
	        	    			comp.setBackground(ABSStyleProperties.NEW_YELLOW_COLOR);
	        	    	} else {
	        	    			comp.setBackground(Color.WHITE);
		  		                	if((row%2) == 0)
		  		                		comp.setBackground(ABSStyleProperties.tableAlternateColor);
	        	    		}
	        	    }
	        	} else {
	            comp.setBackground(Color.WHITE);
	        }
	        
	        /* force selected foreground color to be black (instead of white if displayed in another form behind this one) */
	        if(isSelected) {
	            comp.setForeground(Color.BLACK);
	        }
	        
	        setOpaque(true);

			return comp;
		}	

	}
}
