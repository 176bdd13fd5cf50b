/*
 * Shows budget products for a consumption point in a table panel that does not fetch its own rows;
 * they are handed in through populate. Its model, BudgetProductsPerConsPointTableModel, exposes
 * eighteen columns, of which the column model here shows a subset, and only the InBudget checkbox
 * column can be edited. Fetching a collection and creating a data-entry dialog both return null,
 * and deleting a record does nothing.
 */
package obvatia.forms.customer;

import obvatia.bl.customer.StandardDelivery;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.SelectionCriteria;

import java.util.Collection;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Class for representing all Products per ConsumptionPoint for Budget
 */
public class BudgetProductsPerConsPointTable extends JABSTablePanel
{
    //---------------------------------------------------------------------------
    /**
     * Constructor
     * 
     * @param parentDataEntryForm the data entry dialog to which this table belongs
     */
    public BudgetProductsPerConsPointTable( JABSPresentationObjectGeneric<StandardDelivery> parentDataEntryForm )
    {
        super( parentDataEntryForm.getDialogInfo(), false, 96, true, true, true );
        // Links the panel to the owning form for a StandardDelivery.
        setParentPresentationObject( parentDataEntryForm );
    }


    //---------------------------------------------------------------------------
    /**
     * Not in use.
     * 
     * @return null
     * 
     * @throws Exception
     */
	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception
    {
        return null;
    }


    //---------------------------------------------------------------------------
    @Override
    protected IABSTableModel initTableModel()
    {
        return new BudgetProductsPerConsPointTableModel();
    }


    //---------------------------------------------------------------------------
    @Override
    protected TableColumnModel initTableColumnModel()
    {

        // Starts from an empty column model, not the base one, so only model columns 1, 2, 3, 5,
        // 7, 8, 9 and 10 appear. The ID (0), the descriptions at 4 and 6, and columns 11 to 17
        // stay hidden.
        TableColumnModel tcm = new DefaultTableColumnModel();

        tcm.addColumn( new TableColumn( 1, 90 ) ); // ProductCode
        tcm.addColumn( new TableColumn( 2, 150 ) ); // ProductDesc
        tcm.addColumn( new TableColumn( 3, 90 ) ); // SizeCode
        tcm.addColumn( new TableColumn( 5, 90 ) ); // FinMethodCode
        tcm.addColumn( new TableColumn( 7, 80 ) ); // BudgetUsage
        tcm.addColumn( new TableColumn( 8, 90 ) ); // CustomerBudgetCode
        tcm.addColumn( new TableColumn( 9, 150 ) ); // CustomerBudgetDesc
        tcm.addColumn( new TableColumn( 10, 70 ) ); // IsInBudget

        return tcm;
    }


    @Override
    public Collection getCollection(SelectionCriteria conditions)
    		throws Exception {
    	// Returns no data; rows reach the table only through populate.
    	return null;
    }


    //---------------------------------------------------------------------------
    /**
     * Populate table
     * 
     * @param data resulting list of records
     */
    public void populate( List data )
    {
        // The cast holds because initTableModel returns a subclass of ABSPOTableModel.
        ABSPOTableModel poTM = (ABSPOTableModel)tableModel;
        poTM.populate( data );
    }


    @Override
    public void deleteRecord(long id) throws Exception {
    	
    }

}
