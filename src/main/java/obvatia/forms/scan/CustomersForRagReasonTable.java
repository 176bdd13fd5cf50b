/*
 * Lists customers for rag reason maintenance and lets the user filter them from a header row. The
 * header has a search-field combo, a condition combo and a value field. The Load button checks the
 * input and calls populate with fresh criteria. The populate override turns the header choices
 * into one condition before the base class fetches rows through getCollection from the scan
 * manager. Opening a row turns its DTOCustomerForRagReason into a Customer for the
 * JCustomerRagReason form in the inner dialog. Deleting does nothing.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.dto.customer.DTOCustomerForRagReason;
import obvatia.models.customer.CustomerTableModel;
import obvatia.models.scan.CustomersForRagReasonTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSLoadButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.util.Collection;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class CustomersForRagReasonTable extends JABSTablePanel
{
    /**
     * Assigned in createHeaderPanel, in SearchFieldComboModel while still null, and again in the
     * constructor, so whichever of these runs first has the bundle.
     */
    private transient ABSResourceBundle res;

    protected JABSOptionsComboBox cmbSearchField;
    protected JABSOptionsComboBox cmbSearchOption;
    protected JABSStringTextField txtSearchValue;
    protected JABSLoadButton btnLoad;

    public CustomersForRagReasonTable(DTODialogInfo dialogInfo)
    {
        super(dialogInfo, true, 114);
        res = ABSResourceBundle.getBundle("RagReason_Res");
        setTitle(res.getString("titleCustomerRag_Reasons"));
        populate();
    }

    @Override
    public Collection getCollection(SelectionCriteria conditions) throws Exception
    {
        // By the time they arrive here, populate(SelectionCriteria) has already added the header's
        // search condition to the conditions.
        return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getAllCustomersForRagReason(conditions);
    }

    @Override
    public void deleteRecord(long id) throws Exception
    {

    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception
    {
        return new CustomerRagReasonDialog(getDialogInfo(), getAccessLevel(), tableModel);
    }

    @Override
    protected IABSTableModel initTableModel()
    {
        return new CustomersForRagReasonTableModel();
    }

    @Override
    protected TableColumnModel initTableColumnModel()
    {
        TableColumnModel tcm = new DefaultTableColumnModel();
        // Three view columns, at model indices 0 to 2, 200, 300 and 200 pixels wide.
        tcm.addColumn(new TableColumn(0, 200));
        tcm.addColumn(new TableColumn(1, 300));
        tcm.addColumn(new TableColumn(2, 200));
        return tcm;
    }

    private class CustomerRagReasonDialog extends JDataEntryDialog
    {
        public CustomerRagReasonDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception
        {
            super(dialogInfo, accessLevel, myModel);
            setTitleForm(res.getString("titleCustomerRag_Reasons"));
        }

        @Override
        protected JABSPresentationObject createPresentationObject()
        {
            return new JCustomerRagReason(getDialogInfo());
        }

        @Override
        public synchronized boolean actionOpen(int mode, JABSTablePanel tablePanel, JABSPresentationObjectGeneric parentPresentationObject)
        {
            // Maps the selected view row to its model row. A negative result aborts, and the
            // dialog does not open.
            int row = tablePanel.getTable().convertViewRowToModelRow(tablePanel.getTable().getSelectedRow());
            if (row < 0)
            {
                return false;
            }
            Customer c;
            // A row can hold either a DTO or a Customer. A DTO is turned into a Customer first.
            if (getTableModel().getObjectAt(row) instanceof DTOCustomerForRagReason)
            {
                DTOCustomerForRagReason dtoCust = (DTOCustomerForRagReason) getTableModel().getObjectAt(row);
                c = getCustomerFromDTOCustomerForRagReason(dtoCust);
            }
            else
            {
                c = (Customer) getTableModel().getObjectAt(row);
            }

            ((JCustomerRagReason) absPresentationObject).setCustomer(c);
            // The customer is set on the form before super.actionOpen, so the form already has it
            // while opening.
            return super.actionOpen(mode, tablePanel, parentPresentationObject);
        }

        private Customer getCustomerFromDTOCustomerForRagReason(DTOCustomerForRagReason dtoCust)
        {
            // Copies only the ID, number, name and the has-rag-reasons flag. Every other Customer
            // field keeps its default.
            Customer c = new Customer(dtoCust.getID());
            c.setNumber(dtoCust.getNumber());
            c.setName(dtoCust.getName());
            c.setHasRagReasons(dtoCust.isHasRagReasons());
            return c;
        }

        @Override
        protected void updatePresentationObject(int modelIndex) throws Exception
        {
            // Expects the row at modelIndex to be a DTOCustomerForRagReason and builds a new
            // Customer from it for the form.
            DTOCustomerForRagReason dtoCust = (DTOCustomerForRagReason) tableModel.getObjectAt(modelIndex);
            absPresentationObject.setCurrentObject(getCustomerFromDTOCustomerForRagReason(dtoCust));
        }
    }

    @Override
    protected void createHeaderPanel()
    {
        res = ABSResourceBundle.getBundle("RagReason_Res");

        headerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

        cmbSearchField = new SearchFieldComboModel().createComboBox(getDialogInfo());
        cmbSearchField.setEnabled(true);
        cmbSearchField.clearField();
        cmbSearchField.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
        // Option 0, the all-customers entry, disables and clears the condition combo and the value
        // field; any other option enables both. The null checks skip events that come without a
        // selection.
        cmbSearchField.addItemListener(e ->
        {
            if (cmbSearchField == null || cmbSearchField.getSelectedItem() == null)
            {
                return;
            }
            cmbSearchOption.setEnabled(cmbSearchField.getSelectedOption() != 0);
            txtSearchValue.setEditable(cmbSearchField.getSelectedOption() != 0);
            if (cmbSearchField.getSelectedOption() == 0)
            {
                cmbSearchOption.clearField();
                txtSearchValue.clearField();
            }
        }
        );

        cmbSearchOption = new CustomerTableModel.SearchOptionCmbModel().createComboBox(getDialogInfo());
        cmbSearchOption.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        cmbSearchOption.addActionListener(e ->
        {
                }
        );

        txtSearchValue = new JABSStringTextField();
        txtSearchValue.setEditable(false);
        txtSearchValue.clearField();
        txtSearchValue.setNoOfChars(40);
        txtSearchValue.setUppercase(true);
        txtSearchValue.setPreferredSize(new Dimension(130, 19));
        // Runs only after cmbSearchOption and txtSearchValue exist, since the item listener above
        // uses them. It leaves the header in the all-customers state. The earlier clearField ran
        // before the listener was attached.
        cmbSearchField.setSelectedOption(0);

        btnLoad = new JABSLoadButton();
        btnLoad.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/LoadAll.gif"));
        btnLoad.setPreferredSize(new Dimension(100, 20));
        btnLoad.addActionListener(e ->
        {
            // For any field other than 0, both a condition and a non-blank value are required. For
            // example, the City field with a value of only spaces is rejected.
            if (!(cmbSearchField.getSelectedOption() == 0) && (cmbSearchOption.getSelectedItem() == null || txtSearchValue == null || "".equals(txtSearchValue.getText().trim())))
            {
                JOptionPane.showMessageDialog(null, res.getString("msgSelectFieldsAreMandatory"));
                return;
            }

            // customer number, bill-to and master account searches need a numeric value
            if (txtSearchValue != null && !"".equals(txtSearchValue.getText().trim()) &&
                    (cmbSearchField.getSelectedOption() == 8 ||
                            cmbSearchField.getSelectedOption() == 9 ||
                            cmbSearchField.getSelectedOption() == 2))
            {
                try
                {
                    // Only checks that the text parses as a number: "1234" passes and "12A" is
                    // rejected. The text itself is still sent as a string.
                    Double.parseDouble(txtSearchValue.getText());
                }
                catch (NumberFormatException nfe)
                {
                    JOptionPane.showMessageDialog(null, res.getString("msgValueMustBeANumber"));
                    return;
                }
            }
            // A new criteria object on every load, so the populate override adds exactly one
            // search condition each time.
            SelectionCriteria sc = new SelectionCriteria();
            populate(sc);
        }

        );

        ABSGridBagPanel myPanel = new ABSGridBagPanel(getDialogInfo());
        myPanel.addComponent(cmbSearchField, 1, 2, 1, 1);
        myPanel.addComponent(cmbSearchOption, 1, 3, 2, 1);
        myPanel.addFilledComponent(txtSearchValue, 1, 5, 1, 1, GridBagConstraints.HORIZONTAL);
        myPanel.addFilledComponent(btnLoad, 1, 6, 4, 2, GridBagConstraints.BOTH);

        headerPanel.add(myPanel);
    }

    /**
     * The option order matters: indices 0 to 9 match the cases in createExtendedSelectionCriteria
     * and the numeric check on 2, 8 and 9.
     */
    public class SearchFieldComboModel extends ABSRBBtnGroupModel
    {
        public SearchFieldComboModel()
        {
            if (res == null)
            {
                res = ABSResourceBundle.getBundle("RagReason_Res");
            }

            configureABSRBBtnGroup(false, new String[]{
                            res.getString("sfAllCustomers"),
                            res.getString("sfCustSearchName"),
                            res.getString("sfCustNumber"),
                            res.getString("sfZipCode"),
                            res.getString("sfCity"),
                            res.getString("sfPhoneNumber"),
                            res.getString("sfDeliveryAddress"),
                            res.getString("sfCustName"),
                            res.getString("sfBillToCustNumber"),
                            res.getString("sfMasterAccountNumber")}
            );

        }
    }


    public void createExtendedSelectionCriteria(SelectionCriteria sc)
    {

        int srcField = cmbSearchField.getSelectedOption();
        int srcCond = cmbSearchOption.getSelectedOption();
        String srcVal = txtSearchValue.getText();

        // Adds nothing when the value is empty, as it is after field 0 is chosen, because that
        // choice clears the value field and makes it read-only. Otherwise the field index picks a
        // column name, and the condition combo's index is passed as the comparison code. For
        // example, field 4 with condition index k and value PARIS adds ("city", k, "PARIS") joined
        // with AND.
        if ((srcField >= 0) && (srcCond >= 0) && (srcVal != null) && !"".equals(srcVal))
        {
            String s;
            String condString;
            switch (srcField)
            {
                case 1:
                    s = "searchname";
                    break;
                case 2:
                    s = "customernumber";
                    break;
                case 3:
                    s = "zipcode";
                    break;
                case 4:
                    s = "city";
                    break;
                case 5:
                    s = "phoneno";
                    break;
                case 6:
                    s = "street";
                    break;
                case 7:
                    s = "name";
                    break;
                case 8:
                    s = "billto";
                    break;
                case 9:
                    s = "masteraccount";
                    break;
                default:
                    s = null;
            }
            condString = s;
            sc.addCondition(condString, srcCond, srcVal, SelectionCriteria.AND);
        }


    }

    @Override
    public void populate(SelectionCriteria selectionCriteria)
    {
        // Every populate(SelectionCriteria) call adds the header's current search condition to the
        // criteria it receives before the base class loads rows. The same criteria object passed
        // twice would get the condition twice.
        createExtendedSelectionCriteria(selectionCriteria);
        super.populate(selectionCriteria);
    }

}
