/*
 * A table panel for maintaining tax groups, filtered by a country chosen in a header combo box
 * that lists only countries defining taxes. Picking a country loads its groups, passes the country
 * to the edit dialog and enables adding and printing, while clearing the choice empties the table.
 * The TAXDEFINITION setting, read in initTableModel, decides both the model's columns and the
 * column widths, so initTableModel has to run before initTableColumnModel. Under the EU
 * definition, deletes ask for confirmation first.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.TaxGroup;
import obvatia.bl.customer.Country;
import obvatia.forms.customer.CountryComboBox;
import obvatia.models.billing.TaxGroupTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TaxGroupTable extends JABSTablePanel {

    /**
     * This field is transient and can be null, so createHeaderPanel reloads it in that case.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("TaxGroup_Res");
    private CountryComboBox cmbCountry;
    /**
     * The sentinel -2 is a value getSelectedIndex never returns, so the first selection event is
     * always handled.
     */
    private long lastItemSelected = -2L;
    private Country parentCountry;
    private boolean isEUTaxDefinition;

    public TaxGroupTable(DTODialogInfo dialogInfo, Frame f) {
        super(dialogInfo, true, 111);
        setTitle(res.getString("Tax_Groups"));
        // Adding stays off until a country is selected.
        btnAdd.setEnabled(false);
    }

    @Override
    public Collection getCollection(SelectionCriteria conditions)
            throws Exception {
        return ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericGetAll(conditions, TaxGroup.class);
    }

    @Override
    public void deleteRecord(long id) throws Exception {
        ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericDelete(id, TaxGroup.class);
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        TaxGroupDialog taxGroupDialog = new TaxGroupDialog(getDialogInfo(), getAccessLevel(), tableModel);
        // New groups are tied to whichever country the header shows at that moment.
        taxGroupDialog.setParentCountry((Country) this.cmbCountry.getSelectedItem());
        return taxGroupDialog;
    }

    @Override
    protected IABSTableModel initTableModel() {
        this.isEUTaxDefinition = "EU".equals(ProxyAppServer.getInstance().getStringSettingValue("TAXDEFINITION"));
        return new TaxGroupTableModel(this.isEUTaxDefinition, false);
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        // Column 0 is always present. The EU definition adds five more columns and otherwise two
        // are added, with widths in pixels.
        tcm.addColumn(new TableColumn(0, 75));
        if (this.isEUTaxDefinition) {
            tcm.addColumn(new TableColumn(1, 250));
            tcm.addColumn(new TableColumn(2, 40));
            tcm.addColumn(new TableColumn(3, 84));
            tcm.addColumn(new TableColumn(4, 89));
            tcm.addColumn(new TableColumn(5, 84));
        } else {
            tcm.addColumn(new TableColumn(1, 350));
            tcm.addColumn(new TableColumn(2, 40));
        }
        return tcm;
    }

    /**
     * Loads only the groups whose country_id equals the given ID.
     */
    private void populate(long idCountry) {
        SelectionCriteria sc = new SelectionCriteria();
        sc.addCondition("country_id", SelectionCriteria.EQUAL, Long.valueOf(idCountry), SelectionCriteria.AND);
        populate(sc);
    }

    protected void createHeaderPanel() {
        if (this.res == null) {
            this.res = ABSResourceBundle.getBundle("TaxGroup_Res");
        }
        this.headerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel lblCountry = new JLabel();
        lblCountry.setText(this.res.getString("Country"));
        SelectionCriteria sc = new SelectionCriteria();
        sc.addCondition("definetax", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
        this.cmbCountry = CountryComboBox.createComboBox(getDialogInfo(), sc);
        this.cmbCountry.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
        lblCountry.setLabelFor(this.cmbCountry);
        this.headerPanel.add(lblCountry);
        this.headerPanel.add(this.cmbCountry);
        this.cmbCountry.addActionListener(e -> {
            // Repeated events for the same index are ignored, so reselecting the current country
            // does not reload the grid.
            long itemSelected = this.cmbCountry.getSelectedIndex();
            if (this.lastItemSelected == itemSelected) {
                return;
            }
            this.lastItemSelected = itemSelected;
            this.parentCountry = ((Country) this.cmbCountry.getSelectedItem());
            // Adding needs both a country and access level 0, while printing needs only a country.
            boolean enableAdd = (this.parentCountry != null) && (getAccessLevel() == 0);
            if (this.parentCountry == null) {
                clearTable();
                this.btnAdd.setEnabled(false);
                this.btnPrint.setEnabled(false);
                return;
            }
            // Keeps an edit dialog that already exists pointing at the newly chosen country.
            if (this.dataEntryDialog != null) {
                ((TaxGroupDialog) this.dataEntryDialog).setParentCountry(this.parentCountry);
            }
            populate(this.parentCountry.getID());
            this.btnAdd.setEnabled(enableAdd);
            this.btnPrint.setEnabled(true);
        });
    }

    public ArrayList getHeaderForPrint() {
        Country country = (Country) this.cmbCountry.getSelectedItem();
        ArrayList list = new ArrayList();
        // The printed header shows the selected country's description, or an empty string when
        // none is selected.
        list.add(new ABSPrintGridHeaderRow(this.res.getString("Country"), country != null ? country.getDescription() : ""));
        return list;
    }

    protected boolean actionsBeforeDelete(Object obj) throws Exception {
        if (this.isEUTaxDefinition) {
            // Under the EU definition the delete goes ahead only on Yes. No, or closing the
            // dialog, cancels it.
            int choice = JOptionPane.showConfirmDialog(this, this.res.getString("msgDelete1") + "\n" + this.res.getString("msgDelete2"), this.res.getString("msgWarning"), JOptionPane.YES_NO_OPTION);
            return choice == JOptionPane.YES_OPTION;
        }
        return true;
    }

    public void actionRefreshGrid() {
        // With no country selected there is nothing to filter by, so the refresh is skipped.
        if (this.cmbCountry.getSelectedItem() == null) {
            return;
        }
        super.actionRefreshGrid();
    }
}
