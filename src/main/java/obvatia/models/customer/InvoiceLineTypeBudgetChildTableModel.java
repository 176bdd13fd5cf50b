/*
 * Shows the invoice line types linked to a customer budget as a two-column child table, treating
 * each row handed over by the ABSPOChildTableModel base as a CustomerBudgetInvLineType. Headers
 * come from the CustomerBudgetDefinition_Res bundle, and descriptions follow the current
 * application language.
 */
package obvatia.models.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.customer.CustomerBudgetInvLineType;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

public class InvoiceLineTypeBudgetChildTableModel extends ABSPOChildTableModel
{
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("CustomerBudgetDefinition_Res");

    @Override
    public int getColumnCount()
    {
        return 2;
    }

    @Override
    public boolean isColumnSuposeToShow(int col)
    {
        // True for both columns 0 and 1, so neither column is hidden.
        return col<=1;
    }

    @Override
    public String getColumnName(int col)
    {
        switch(col)
        {
            case 0:return res.getString("Type");
            case 1:return res.getString("Description");
        }
        // Indexes other than 0 and 1 have no header and give null, as getColumnClass and
        // getValueAtColumn do.
        return null;
    }

    @Override
    public Class getColumnClass(int col)
    {
        switch(col)
        {
            case 0:return Integer.class;
            case 1:return String.class;
        }
        return null;
    }


    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col)
    {
        CustomerBudgetInvLineType cbilt = (CustomerBudgetInvLineType)poChild;

        switch(col)
        {
            case 0: return cbilt.getInvoiceLineType().getType();
            case 1:
                     // A missing invoice line type, or no description for the current language,
                     // throws a NullPointerException that is caught so the cell shows null.
                     try{return(cbilt.getInvoiceLineType().getDescription(ABSSettings.getCurrentLanguage()).getDescription());}catch(NullPointerException npe){return null;}
                     
        }
        return null;
    }
            
    @Override
    public void setValueAt(Object value, int row, int col)
    {
        CustomerBudgetInvLineType cbilt = (CustomerBudgetInvLineType)getObjectAt(row);
    }

       
}
