/*
 * Combo box of LedgerAccountType records fetched from the billing manager. refresh loads either
 * only active types or all types into a nested table model that shows the code and factory
 * description.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.LedgerAccountType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSCodeDescriptionTableModel;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.List;

/**
 * This class is a combobox built on the LedgerAccountType business object.
 */
public class LedgerAccountTypeComboBox extends JABSComboBox {

    /**
     * Kept so refresh can replace the model's data.
     */
    private LedgerAccountTypeComboBoxModel model;

	public LedgerAccountTypeComboBox(DTODialogInfo dialogInfo, LedgerAccountTypeComboBoxModel model) {
		super(dialogInfo, model);
        this.model = model;
    }

    public static LedgerAccountTypeComboBox createComboBox(DTODialogInfo dialogInfo) {
        LedgerAccountTypeComboBoxModel ledgerAccTypeModel =
                new LedgerAccountTypeComboBoxModel();
        return new LedgerAccountTypeComboBox(dialogInfo,
                ledgerAccTypeModel);
    }

    public void refresh(boolean active) {
        // Stays null if the server call throws; the exception goes to ExceptionHandler, and the
        // model is then given null.
        List<LedgerAccountType> data = null;

        try {
            if (active) {
                SelectionCriteria sc = new SelectionCriteria();
                // Only rows whose active column equals "Y".
                sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);

                data = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericGetAll(sc,
                        LedgerAccountType.class);
            } else {
                // Null criteria fetch every ledger account type.
                data = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericGetAll(null,
                        LedgerAccountType.class);
            }
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }

        model.setDataArray(data);
    }

    static public class LedgerAccountTypeComboBoxModel extends ABSCodeDescriptionTableModel {

        /**
         * Column 0 shows the code, column 1 the factory description, and any other column null.
         */
        public Object getValueAt(int row, int col) {
            switch (col) {
                case 0:
                    return ((LedgerAccountType) getObjectAt(row)).getCode();
                case 1:
                    return ((LedgerAccountType) getObjectAt(row)).getFactoryDescription();
                default:
                    return null;
            }
        }
    }
}
