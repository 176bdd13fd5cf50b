/*
 * Lists container repair types in a table panel and lets the user add, edit and delete them. A
 * checkbox in the tool panel limits the list to active types, and every toggle reloads the rows.
 * getCollection reads rows through the delivery manager, while deleteRecord and the link checks in
 * actionsBeforeDelete call the scan manager. The column model shows only the first five columns of
 * ContainerRepairTypeTableModel.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.ContainerRepairType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.Frame;
import java.util.Collection;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ContainerRepairTypeTable extends JABSTablePanel
{
    /**
     * Only createAddToolPanel assigns this field, yet the constructor reads it at setTitle. That
     * works only if createAddToolPanel has already run inside super(...). The field has no
     * initializer, so a value set during super(...) is not reset to null afterwards.
     */
    private transient ABSResourceBundle res;
    protected JCheckBox cbShowOnlyActive;

    public ContainerRepairTypeTable(DTODialogInfo dialogInfo, Frame parent)
    {
        super(dialogInfo, true, 127);

        setTitle(res.getString("titleContainerRepairTypes"));
        setDelFromDatabase(true);
        populate();
    }

    @Override
    protected void createAddToolPanel()
    {
        res = ABSResourceBundle.getBundle("ContainerRepairType_Res");

        addToolPanel = new JPanel();
        cbShowOnlyActive = new JCheckBox(res.getString("cbShowOnlyActive"));
        // The listener is attached before setSelected(true), so ticking the box here fires one
        // ItemEvent and loads the rows. Each later toggle reloads with the current criteria, and
        // getCollection decides whether to filter.
        cbShowOnlyActive.addItemListener(itemEvent -> populate(getCurrentSelectionCriteria()));
        cbShowOnlyActive.setSelected(true);
        addToolPanel.add(cbShowOnlyActive);
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception
    {
        return new ContainerRepairTypeDialog(getDialogInfo(), getAccessLevel(), tableModel);
    }

    @Override
    public void deleteRecord(long id) throws Exception
    {
        ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericDelete(id, ContainerRepairType.class);
    }

    @Override
    protected IABSTableModel initTableModel()
    {
        return new ContainerRepairTypeTableModel();
    }

    /**
     * Initializes the column model of the table.
     *
     * @return Table's column model
     */
    @Override
    protected javax.swing.table.TableColumnModel initTableColumnModel()
    {
        // Shows only model columns 0 to 4, at the given pixel widths. Model columns 5 to 10 get no
        // view column here.
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(ContainerRepairTypeTableModel.COLUMN_CODE, 75));
        tcm.addColumn(new TableColumn(ContainerRepairTypeTableModel.COLUMN_DESCRIPTION, 200));
        tcm.addColumn(new TableColumn(ContainerRepairTypeTableModel.COLUMN_REPAIR_TYPE_GROUP_DESC, 200));
        tcm.addColumn(new TableColumn(ContainerRepairTypeTableModel.COLUMN_DEFAULT_TIME, 100));
        tcm.addColumn(new TableColumn(ContainerRepairTypeTableModel.COLUMN_ACTIVE, 75));
        return tcm;
    }

    /**
     * Prevents deletion of a container repair type that is still linked to
     * general prices, customer prices or container repair scans.
     *
     * @param obj the container repair type to delete
     * @return true if the record may be deleted
     */
    @Override
    protected boolean actionsBeforeDelete(Object obj) throws Exception
    {
        //check if general prices are connected
        if (ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).areGeneralPricesLinkedToContainerRepairType(((ContainerRepairType) obj).getID()))
        {
            // The checks run as separate server calls, in the order general prices, customer
            // prices, scans. The first link found shows its own message and vetoes the delete, so
            // at most one message appears per attempt.
            JOptionPane.showMessageDialog(this, res.getString("msgLinkedToGeneralPrices"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).areCustomerPricesLinkedToContainerRepairType(((ContainerRepairType) obj).getID()))
        {
            JOptionPane.showMessageDialog(this, res.getString("msgLinkedToCustomerPrices"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).areScansLinkedToContainerRepairType(((ContainerRepairType) obj).getID()))
        {
            JOptionPane.showMessageDialog(this, res.getString("msgLinkedToContainerRepairScans"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    @Override
    public Collection getCollection(SelectionCriteria sc) throws Exception
    {
        // Adds the condition to the caller's criteria object itself, so conditions pile up if the
        // same object is passed again. The filter matches rows whose active field equals "Y".
        if (cbShowOnlyActive.isSelected())
        {
            sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
        }

        return ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericGetAll(sc, ContainerRepairType.class);
    }
}
