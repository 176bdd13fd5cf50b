/*
 * Provides a text field that opens a dialog for picking active product groups and shows a summary
 * of the choice. The list selectedProductGroups is shared: the dialog shows it as its selected
 * side, and on save it empties and refills the list and then calls closeDialog, which rewrites the
 * text. getSelectedProductGroups returns this same list, so callers see every later change.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.ProductGroup;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSExternalField;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class JProductGroupSelectionField extends JABSExternalField {
    private static final Logger logger = LogManager.getLogger();
    private ABSResourceBundle res = ABSResourceBundle.getBundle("Purchasing_Res");
    /**
     * Holds the chosen ProductGroup objects; it is emptied and refilled in place and never
     * replaced.
     */
    private ArrayList selectedProductGroups;

    /**
     * Constructor
     */
    public JProductGroupSelectionField(DTODialogInfo dialogInfo) {
        super(dialogInfo);
        // One dialog is created per field and reused each time the field opens it.
        setDialog(new AvailableProductGroupsSimple(getDialogInfo()));
        selectedProductGroups = new ArrayList();
    }

    /**
     * <code>getSelectedProductGroups</code> Returns the selected product groups.
     * @return
     */
    public ArrayList getSelectedProductGroups() {
        return selectedProductGroups;
    }

    /**
     * <code>clearSelection</code> Empties the selection list.
     */
    public void clearSelection() {
        // Clears both the text and the shared list, so the dialog's selected side is empty the
        // next time it opens.
        this.setText(null);
        selectedProductGroups.clear();
    }

    @Override
    public void openDialog() {
        if (dialog == null) {
            JOptionPane.showMessageDialog(this, res.getString("msgNo_dialog_defined"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
        } else {
            dialog.setLocationRelativeTo(this);
            // The dialog is positioned next to the field before it opens.
            actionBeforeSettingVisible();
            ((AvailableProductGroupsSimple) dialog).actionOpen(0, null);
        }
    }

    @Override
    public synchronized void closeDialog() {
        super.closeDialog();
        // set text
        if (selectedProductGroups != null) {
            this.setText("");
            if (selectedProductGroups.size() > 1) {
                this.setText(res.getString("multiple"));
            }
            if (selectedProductGroups.size() == 1) {
                ProductGroup pg = (ProductGroup) selectedProductGroups.get(0);
                this.setText(pg.getCode() + (pg.getDescription(ABSSettings.getCurrentLanguage()) != null ? " | " + pg.getDescription(ABSSettings.getCurrentLanguage()).getDescription() : ""));
            }
        }

    }

    public class AvailableProductGroupsSimple extends JABSAvailableOptions {
        /**
         * Constructor
         */
        AvailableProductGroupsSimple(DTODialogInfo dialogInfo) {
            // Configures the dialog titles from the field's resource bundle.
            super(dialogInfo, 0, null);
            setTitleForm(JProductGroupSelectionField.this.res.getString("titleSelectProductGroups"));
            setTitleAvailable(JProductGroupSelectionField.this.res.getString("titleAvailableProductGroups"));
            setTitleSelected(JProductGroupSelectionField.this.res.getString("titleSelectedProductGroups"));
        }

        public List getInitialCollectionAvailable() {
            List allData = new ArrayList();
            try {
                SelectionCriteria sc = new SelectionCriteria();
                // Offers only active groups; a failure is logged and an empty list is returned.
                sc.addCondition("active", SelectionCriteria.EQUAL, Boolean.TRUE, SelectionCriteria.AND);
                allData = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericGetAll(sc, ProductGroup.class);
            } catch (Exception ex) {
                JProductGroupSelectionField.logger.error("", ex);
            }
            return allData;
        }

        /**
         * Returns the selected objects collection
         */
        public ArrayList getCollectionSelected() {
            // The selected side works on the field's own list, not a copy.
            return JProductGroupSelectionField.this.selectedProductGroups;
        }

        /**
         * Returns the initial model of Available table.
         */
        protected IABSTableModel initTableModel() {
            return new DefaultAvailableTableModel() {
                /**
                 * @see javax.swing.table.TableModel#getValueAt(int, int)
                 */
                public Object getValueAt(int row, int col) {
                    ProductGroup pg = (ProductGroup) getObjectAt(row);
                    String code;
                    // Column 0 shows the code and column 1 the description in the current
                    // language, or empty text when there is none; any other column shows null.
                    switch (col) {
                    case 0: // code
                        code = pg.getCode();
                        break;
                    case 1: // description
                        code = (pg.getDescription(ABSSettings.getCurrentLanguage()) != null) ? pg.getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
                        break;
                    default:
                        code = null;
                    }
                    return code;
                }
            };
        }

        /**
         * @see obvatia.swing.JABSBaseDialog#initialSettings()
         */
        public void initialSettings() {
            getContentPane().validate();
            // The available list is reloaded each time, and the selected side is filled before the
            // available side.
            initialCollectionAvailable = getInitialCollectionAvailable();
            populateSelected();
            populateAvailable();
            // The first row is selected only when the available table has rows.
            if (table.getRowCount() > 0) {
                table.setRowSelectionInterval(0, 0);
            }
            table.requestFocus();
            refreshArrowToolbar();
        }

        /**
         * This function is called from action method and saves the selected items on current selection.
         */
        protected boolean saveSelectedItems() {
            // When validation fails, the dialog stays open and nothing is changed.
            if (!validateSelectedValues()) {
                return false;
            }
            setSomethingChanged(false);
            ArrayList model2 = new ArrayList();
            PersistentObject po;
            PersistentObject tablePo;
            // Converts each item of model1 and then refills the shared list in place, so
            // references handed out earlier stay current; closeDialog then refreshes the field
            // text.
            for (Iterator it = model1.getDataArray().iterator(); it.hasNext();) {
                po = (PersistentObject) it.next();
                tablePo = selectedObject2TableObject(po);
                model2.add(tablePo);
            }
            JProductGroupSelectionField.this.selectedProductGroups.clear();
            JProductGroupSelectionField.this.selectedProductGroups.addAll(model2);
            JProductGroupSelectionField.this.closeDialog();
            return true;
        }

        /**
         * Fills the header panel with filter controls
         */
        public void fillHeaderPanelControls() {
            // nothing to do
        }

        /**
         * Returns the object unchanged, so the shared list receives the ProductGroup objects
         * themselves.
         */
        public PersistentObject selectedObject2TableObject(PersistentObject po) {
            return po;
        }
    }
}
