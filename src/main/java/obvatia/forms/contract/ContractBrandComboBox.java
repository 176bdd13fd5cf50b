/*
 * Combo box that lists contract brands. A static factory builds it with its own code/description
 * table model, and the model is kept in a field so that both refreshForContract and setModelData
 * can replace its rows. refreshForContract fetches the brands of one contract from the application
 * server. On any failure, it hands the error to the exception handler and empties the list.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.ContractBrand;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSCodeDescriptionTableModel;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

public class ContractBrandComboBox extends JABSComboBox
{
    private ContractBrandComboModel model;

    private ContractBrandComboBox(DTODialogInfo dialogInfo, ContractBrandComboModel model)
    {
        super(dialogInfo, model);
        this.model = model;
    }

    /**
     * The constructor is private, so this factory is the only way to get an instance, and each box
     * gets a model of its own.
     */
    public static ContractBrandComboBox createComboBox(DTODialogInfo dialogInfo)
    {
        ContractBrandComboModel tableModel = new ContractBrandComboModel();
        return new ContractBrandComboBox(dialogInfo, tableModel);
    }

    public void refreshForContract(long contractID)
    {
    	try
    	{
    		List<ContractBrand> data = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getContractBrandsForContract(contractID);
            model.setDataArray(data);
        } 
    	catch (Exception ex)
        {
    		ExceptionHandler.handle(ex);
            // Clearing the rows on failure keeps brands from a previously loaded contract from
            // staying selectable.
            model.removeAllRows();
        }
    }

    public void setModelData(ArrayList<ContractBrand> data)
    {
        model.setDataArray(data);
    }

    public static final class ContractBrandComboModel extends ABSCodeDescriptionTableModel
    {
		/**
		 * Column 0 yields the brand code and column 1 the description; any other column falls
		 * through and returns null.
		 */
		@Override
		public Object getValueAt(int row, int col)
		{
            String code = null;
            switch(col)
            {
            	case 0:
            		code = ((ContractBrand)getObjectAt(row)).getCode();
            		break;
            	case 1:
            		code = ((ContractBrand)getObjectAt(row)).getDescription();
            }
            return code;
        }
    }
}
