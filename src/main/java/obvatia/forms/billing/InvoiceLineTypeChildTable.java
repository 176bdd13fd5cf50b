/*
 * Shows the invoice line types attached to a special charge as a child grid and supplies an
 * available/selected picker dialog for editing that list. The parent object is cast to
 * SpecialCharge for saving and refreshing, and to IPOCodeMLDescription for header text. Saving
 * sends the parent's whole collection to the billing manager, keyed by the parent ID and
 * collectionType, then reloads from the server and repopulates. Deleting sends one stub line type
 * flagged 'D' through the same call. populate fills the grid and, once the picker exists,
 * refreshes its header with the parent's code and description; the picker reads the grid's rows
 * back as its selected list.
 */
package obvatia.forms.billing;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceLineType;
import obvatia.bl.billing.SpecialCharge;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSCodeMLDescriptionTableModel;
import obvatia.swing.table.ABSPOChildCodeMLDescriptionTableModel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class InvoiceLineTypeChildTable extends JABSTablePanel
{
    ABSResourceBundle res = ABSResourceBundle.getBundle("InvoiceLineType_Res");
    /**
     * Filled as a side effect of getLabelValues and reused by getHeaderForPrint, so the print
     * header label stays empty until getLabelValues has run at least once.
     */
    protected String firstLabelText = "";
    /**
     * Passed unchanged to both the billing manager update and load calls, so saves, deletes and
     * reloads all address the same collection of the parent special charge.
     */
    protected int collectionType = 5;

    /**
     * Stays null until createDataEntryDialog or the setter assigns it; while null, populate skips
     * the header refresh.
     */
    protected AvailableInvoiceLineTypes jABSAvailableOptions = null;
    /**
     * Set to true by actionsBeforeDelete when a SPECIAL line type is deleted; within this class it
     * is otherwise only read and written through its accessors.
     */
    protected boolean isSpecialChargeForSpecialChargeDeletedForCurrentPO;
    
    public InvoiceLineTypeChildTable(JABSPresentationObject parentDataEntryForm)
    {
        super(parentDataEntryForm.getDialogInfo(), false, 101);
        setTitle(res.getString("Invoice_Line_Types"));

        setDisplayCounterInStatusBar(false);
        setAccessLevel(parentDataEntryForm.getAccessLevel());

        setDelFromDatabase(true);
        setParentPresentationObject(parentDataEntryForm);
    }

    /**
     * Returns one label and caches it in firstLabelText, which the print header later needs.
     */
    protected ArrayList getLabelValues()
    {
        ArrayList data = new ArrayList();
        firstLabelText = res.getString("lblSpecial_Charge_Code");
        data.add(firstLabelText);

        return data;
    }

    /**
     * Always returns exactly two entries, which fillHeaderPanelControls reads as index 0 and 1:
     * the parent code, then its description in the current language. With no parent both are empty
     * strings; with a parent but no description in that language it gives, for example, ["SC1",
     * ""].
     */
    protected ArrayList getTextValues()
    {
        ArrayList data = new ArrayList();

        IPOCodeMLDescription iPOCodeMLDescription = (IPOCodeMLDescription) getParentObject();
        if(iPOCodeMLDescription == null )
        {
            data.add("");
            data.add("");
        }
        else
        {
            data.add(iPOCodeMLDescription.getCode());
            if (iPOCodeMLDescription.getDescription(ABSSettings.getCurrentLanguage()) != null)
                data.add(iPOCodeMLDescription.getDescription(ABSSettings.getCurrentLanguage()).getDescription());
            else
                data.add("");
        }
        return data;
    }
    
    /**
     * Assumes a parent is set and has a description in the current language, since neither is
     * checked here, unlike getTextValues.
     */
    public ArrayList getHeaderForPrint()
    {
       ArrayList header = new ArrayList();
       IPOCodeMLDescription iPOCodeMLDescription = (IPOCodeMLDescription) getParentObject();
       header.add(new ABSPrintGridHeaderRow(firstLabelText, iPOCodeMLDescription.getCode(),
                                            iPOCodeMLDescription.getDescription(ABSSettings.getCurrentLanguage()).getDescription()));
       return header;
    }
    
    /**
     * Does nothing without a parent. Reloading after the update makes the grid show the stored
     * state rather than the in-memory one. If either server call throws, the error is shown in a
     * dialog and the grid is left as it was.
     */
    public void saveAllLines()
    {
        PersistentObject po = getParentObject();
        if(po == null) return;
        SpecialCharge sc = (SpecialCharge)po;
        try
        {
            // The billing manager takes a list of parent IDs, so the single parent ID is wrapped
            // as a Long in a one-element list.
            ArrayList pos = new ArrayList();
            pos.add(Long.valueOf(po.getID()));
            ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).updateSpecialChargesCollection(
                collectionType, pos, sc.getInvoiceLineTypes());

            populate(ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).
                loadSpecialCharges(collectionType, pos));
        }
        catch(Exception ex)
        {
            ExceptionHandler.handleWithDialog(ex, "");
        }
    }
    
    /**
     * Builds a stub InvoiceLineType that carries only the ID, flags it 'D' and sends it as a
     * one-element collection. Unlike saveAllLines, exceptions reach the caller, and the grid is
     * not reloaded here.
     */
    public void deleteRecord(long id) throws Exception
    {
        PersistentObject parentPO = getParentObject();
        if(parentPO == null) return;

        ArrayList invoiceLineTypeToDelete  = new ArrayList();
        InvoiceLineType inv = new InvoiceLineType(id);
        inv.setDbFlag('D');
        invoiceLineTypeToDelete.add(inv);

        ArrayList pos = new ArrayList();
        pos.add(Long.valueOf(parentPO.getID()));
        ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).
        updateSpecialChargesCollection(collectionType, pos, invoiceLineTypeToDelete);
    }
    
    /**
     * Keeps the new picker in jABSAvailableOptions so that later populate calls can refresh its
     * header; each call replaces the previous picker.
     */
    protected DataEntryFormIC createDataEntryDialog() throws Exception
    {
        jABSAvailableOptions = new AvailableInvoiceLineTypes( getDialogInfo(), getAccessLevel(), this, true);
        return jABSAvailableOptions;
    }
    
    /**
     * Repopulates from the parent's in-memory collection without calling the server. If
     * actionsBeforeRefresh returns false or there is no parent, it returns early and
     * actionsAfterRefresh is not called.
     */
    public void actionRefreshGrid()
    {
        if(!actionsBeforeRefresh()) return;

        PersistentObject po = getParentObject();
        if(po == null)  return;

        SpecialCharge sc = (SpecialCharge)po;

        populate(sc.getInvoiceLineTypes());

        actionsAfterRefresh();
    }

    /**
     * Loads the rows into the grid's model first, then pushes fresh label and code/description
     * values into the picker header, so the header follows whichever parent is current.
     */
    public void populate( List data )
    {
        ABSPOChildTableModel poChildTM = (ABSPOChildTableModel) tableModel;
        poChildTM.populate(data);

        if( jABSAvailableOptions != null )
            jABSAvailableOptions.fillHeaderPanelControls(getLabelValues(), getTextValues());
    }
    
    protected IABSTableModel initTableModel()
    {
        return new ABSPOChildCodeMLDescriptionTableModel();
    }
    
    /**
     * Four columns bound to model indices 0–3; only the first two get preferred widths (70 and
     * 100), and the rest use the TableColumn default.
     */
    protected TableColumnModel initTableColumnModel()
    {
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn( new TableColumn(0, 70));
        tcm.addColumn( new TableColumn(1, 100));
        tcm.addColumn( new TableColumn(2));
        tcm.addColumn( new TableColumn(3));
        return tcm;
    }
    
    /**
     * Returns null: this panel's rows come from the parent special charge through populate, not
     * from a criteria query.
     */
    public Collection getCollection( SelectionCriteria conditions ) throws Exception
    {
        return null;
    }
    
    public void setJABSAvailableOptions(AvailableInvoiceLineTypes jABSAvailableOptions)
    {
        this.jABSAvailableOptions = jABSAvailableOptions;
    }
    
    public AvailableInvoiceLineTypes getJABSAvailableOptions()
    {
        return jABSAvailableOptions;
    }

    public boolean isSpecialChargeForSpecialChargeDeletedForCurrentPO()
    {
        return isSpecialChargeForSpecialChargeDeletedForCurrentPO;
    }

    public void setSpecialChargeForSpecialChargeDeletedForCurrentPO(boolean isSpecialChargeForSpecialChargeDeletedForCurrentPO)
    {
        this.isSpecialChargeForSpecialChargeDeletedForCurrentPO = isSpecialChargeForSpecialChargeDeletedForCurrentPO;
    }


    /**
     * Picker that offers every invoice line type matching defineSpecialCharge = "Y" as available,
     * treats the grid's live rows as selected, and shows the parent's code and description in a
     * one-field header.
     */
    private class AvailableInvoiceLineTypes extends JABSAvailableOptions
    {
        private JLabel lblParentField;
        private JABSRedisplayField txtParentField;

        public AvailableInvoiceLineTypes(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel tablePanel,
            boolean dbAccessEnabled)
        {
            super(dialogInfo, accessLevel, tablePanel, dbAccessEnabled);
            setTitleForm(InvoiceLineTypeChildTable.this.res.getString("Maintain_Invoice_Line") );
            setTitleAvailable(InvoiceLineTypeChildTable.this.res.getString("Available_Invoice"));
            setTitleSelected(InvoiceLineTypeChildTable.this.res.getString("Selected_Invoice_Line"));
        }

        protected IABSTableModel initTableModel()
        {
            return new ABSCodeMLDescriptionTableModel();
        }

        /**
         * If loading fails, the error is shown in a dialog and an empty list is returned, so the
         * available side simply opens empty.
         */
        public List<InvoiceLineType> getInitialCollectionAvailable()
        {
            List<InvoiceLineType> allData = new ArrayList<InvoiceLineType>();
            try
            {
                SelectionCriteria sc = new SelectionCriteria();
                sc.addCondition("defineSpecialCharge", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
                allData = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getAllInvoiceLineTypeChild(sc);
                  
            }
            catch(Exception ex)
            {
                ExceptionHandler.handleWithDialog(ex,InvoiceLineTypeChildTable.this.res.getString("msgCannotLoad") + "!");
            }

            return allData;
        }

        /**
         * Reads the owning grid's data array directly and skips rows flagged 'D', so lines pending
         * deletion do not show as selected.
         */
        public ArrayList getCollectionSelected()
        {
            ArrayList selectedArray = new ArrayList();
            InvoiceLineType inv;
            Iterator it = parentTablePanel.getTableModel().getDataArray().iterator();
            while(it.hasNext())
            {
                inv = (InvoiceLineType) it.next();
                if( inv.getDbFlag() != 'D')
                    selectedArray.add(inv);
            }
            return selectedArray;
        }

        /**
         * Identity mapping: chosen objects go into the grid unchanged.
         */
        public PersistentObject selectedObject2TableObject(
            PersistentObject po)
        {
            return po;
        }

        /**
         * Needs createHeaderPanel to have built both controls. It expects at least one label entry
         * and at least two text entries (code, description); a null list leaves the matching
         * control untouched.
         */
        public void fillHeaderPanelControls(ArrayList labelValues, ArrayList textValues)
        {
            if(labelValues != null)
            {
                lblParentField.setText((String)labelValues.get(0));
            }
            if(textValues != null)
            {
                txtParentField.setText((String)textValues.get(0), (String)textValues.get(1));
            }
        }

        /**
         * Empty on purpose; the header is filled through the two-argument overload, from populate
         * or setVisible.
         */
        public void fillHeaderPanelControls() {}

        /**
         * setLabelFor ties the label to the redisplay field, so Swing treats the label as the
         * field's caption for mnemonics and accessibility.
         */
        protected void createHeaderPanel()
        {
            headerPanel = new ABSGridBagPanel(getDialogInfo());

            lblParentField = new JLabel();
            txtParentField = new JABSRedisplayField();
            txtParentField.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
            lblParentField.setLabelFor(txtParentField);

            ((ABSGridBagPanel)headerPanel).addComponent(lblParentField, 1, 1);
            ((ABSGridBagPanel)headerPanel).addComponent(txtParentField, 1, 2);
        }

        /**
         * Refreshes the header on each show or hide, after the superclass has acted; the null
         * check skips this if the header has not been built yet.
         */
        public void setVisible(boolean visible)
        {
            super.setVisible(visible);
            if(txtParentField != null && lblParentField != null )
            {
                fillHeaderPanelControls(InvoiceLineTypeChildTable.this.getLabelValues(),
                    InvoiceLineTypeChildTable.this.getTextValues());
            }
        }
    }


    /**
     * Records the deletion of a SPECIAL line type before the superclass decides; the flag is set
     * even if the superclass then rejects the delete.
     */
    @Override
    protected boolean actionsBeforeDelete(Object obj) throws Exception
    {
        if ((obj instanceof InvoiceLineType) && (InvoiceLineType.SPECIAL == ((InvoiceLineType)obj).getType())) {
            isSpecialChargeForSpecialChargeDeletedForCurrentPO = true;
        }
        return super.actionsBeforeDelete(obj);
    }
}
