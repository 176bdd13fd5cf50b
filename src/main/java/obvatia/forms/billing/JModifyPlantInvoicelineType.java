/*
 * Provides a data entry panel for one plant-level invoice line type setting, tied to the plant of
 * the current business unit. initialize builds the widgets and loads every invoice line type from
 * the billing manager into allData. jbInit lays them out in a grid, adding the price increase
 * message row only when the invoiced price audit module is licensed. mapObjectToScreen and
 * mapScreenToObject move the line type, suppress printing choice and message between the screen
 * and a PlantInvoiceLineType, while load, create and store go through the billing manager. A
 * suppress printing value of 3 stands for a cleared checkbox, and then the radio group only shows
 * the line type's own setting.
 */
package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.billing.InvoiceLineType;
import obvatia.bl.billing.PlantInvoiceLineType;
import obvatia.bl.plant.Plant;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTextArea;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class JModifyPlantInvoicelineType extends JABSPresentationObject  {

    private static final Logger logger = LogManager.getLogger();

    /**
     * Fixed when the form is built; it feeds the read-only plant field, forms half of the key in
     * load, and is written onto the object in mapScreenToObject.
     */
    private Plant plant = ABSSettings.getCurrentBusinessUnit().getPlant();
    private JABSRedisplayField txtPlant; 
    private JLabel lblPlant;
    private InvoiceLineTypeComboBox cmbInvoiceLineType;
    private JLabel lblInvoiceLineType;
    private ABSRBBtnGroup bntGroupSuppressPrinting;
    /**
     * Recomputed as getMode() == 1 in initialize and in both mapping methods, so it follows the
     * mode at each call rather than at construction.
     */
    protected boolean isAddMode;
    private JABSCheckBox  cbSuppressPrinting;
    private JLabel lblPriceIncreaseMessage;
    private JABSTextArea txtPriceIncreaseMessage;
    
    /**
     * Every invoice line type fetched in initialize, or an empty list if that fetch throws. It is
     * the full list in edit mode, the source for getCollectionAvailable and the lookup table for
     * the combo's item listener.
     */
    private transient List<InvoiceLineType> allData;
    /**
     * Read only by jbInit, to decide whether the price increase message row is laid out.
     */
    @LicenseModuleAvailable(module = ABSModules.INVOICEDPRICEAUDIT)
    private boolean hasInvoicePriceAuditModule;
    
    public JModifyPlantInvoicelineType(DTODialogInfo dialogInfo) {
        super(dialogInfo);
        // Starts from a new object with ID -1; create replaces that ID with the one the billing
        // manager returns.
        setCurrentObject(new PlantInvoiceLineType(-1L));
    }
    
    @Override
    protected void jbInit() {
        // Must run first so the components exist before they are placed.
        initialize();
        // Row counter: plant on row 1, line type on row 2, message on row 3 only with the audit
        // module, then the checkbox shares its row with the first radio button. Without the module
        // the buttons land on rows 3, 4 and 5; with it, on rows 4, 5 and 6.
        int idx = 1;

        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());

        gridBagPanel.addComponent(lblPlant, idx, 1);
        gridBagPanel.addFilledComponent(txtPlant, idx++, 3);

        gridBagPanel.addComponent(lblInvoiceLineType, idx, 1);
        gridBagPanel.addFilledComponent(cmbInvoiceLineType, idx++, 3);
        
        if(hasInvoicePriceAuditModule) {
            gridBagPanel.addAnchoredComponent(lblPriceIncreaseMessage, idx, 1, GridBagConstraints.NORTHWEST);
            gridBagPanel.addFilledComponent(txtPriceIncreaseMessage, idx++, 3);
        }
        

        gridBagPanel.addComponent(cbSuppressPrinting, idx, 1);
        // Buttons go in reverse index order, 2 then 1 then 0, each at column 3; the last does not
        // advance idx because nothing follows it.
        gridBagPanel.addComponent(bntGroupSuppressPrinting.getRBButton(2), idx++, 3, 2, 1);
        gridBagPanel.addComponent(bntGroupSuppressPrinting.getRBButton(1), idx++, 3, 2, 1);
        gridBagPanel.addComponent(bntGroupSuppressPrinting.getRBButton(0), idx, 3, 2, 1);



        setLayout(new BorderLayout());
        add(gridBagPanel, BorderLayout.CENTER);
    }
    
    @Override
    public void create() throws Exception {
        PlantInvoiceLineType po = (PlantInvoiceLineType) getCurrentObject();
        // The ID returned by addPlantInvoiceLineType is written back onto the current object.
        po.setID(ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).
                addPlantInvoiceLineType(po));
    }
    
    @Override
    public PersistentObject load(long invoiceLineTypeID) throws Exception {
        // Records are keyed by the pair of this form's plant and the given line type ID.
        long plantID = this.plant.getID();
        return ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).
                getPlantInvoiceLineType(plantID, invoiceLineTypeID);
    }
    
    @Override
    public void store() throws Exception {
        ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).
                updatePlantInvoiceLineType((PlantInvoiceLineType)getCurrentObject());
    }

    protected void initialize() {
        ABSResourceBundle res = ABSResourceBundle.getBundle("PlantInvoiceSettings_Res");
        txtPlant = new JABSRedisplayField();
        lblPlant = new JLabel();
        lblPlant.setText(res.getString("lblPlant_Text"));
        lblPlant.setLabelFor(txtPlant);
        txtPlant.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

        cmbInvoiceLineType = InvoiceLineTypeComboBox.createComboBox(getDialogInfo());
        lblInvoiceLineType = new JLabel();
        lblInvoiceLineType.setText(res.getString("lblInvoiceLineType_Text"));
        lblInvoiceLineType.setLabelFor(cmbInvoiceLineType);
        cmbInvoiceLineType.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        
        // Mode 1 is treated as add mode.
        this.isAddMode = getMode() == 1;
        cbSuppressPrinting = new JABSCheckBox(res.getString("lblSuppressPrinting_Text"));
        
        // Starts enabled and clear; mapObjectToScreen later sets both according to the mode.
        cbSuppressPrinting.setEnabled(true);
        cbSuppressPrinting.setSelected(false);
        
        lblPriceIncreaseMessage=new JLabel(res.getString("lblPriceIncreaseMsg"));
        txtPriceIncreaseMessage = new JABSTextArea();
        txtPriceIncreaseMessage.setNoOfChars(150);
        lblPriceIncreaseMessage.setLabelFor(txtPriceIncreaseMessage);
        txtPriceIncreaseMessage.setName(res.getString("lblPriceIncreaseMsg"));
        txtPriceIncreaseMessage.setPreferredSize(ABSGridBagPanel.HUGE_FIELD);
        
        bntGroupSuppressPrinting = new SelectSuppressPrinting().createABSRBBtnGroup();
        
        // Preset to an empty list so the loop below and later lookups still work when the fetch
        // throws and is only logged.
        allData = new ArrayList<>();
        try {
            allData = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).
                    genericGetAll(null, InvoiceLineType.class);
        } catch (Exception ex) {
            logger.error("", ex);
        }

        // Copies every element, unfiltered, into a new list for the combo.
        Iterator it = allData.iterator();
        ArrayList acceptedLineType = new ArrayList();
        while (it.hasNext()) {
            acceptedLineType.add((InvoiceLineType) it.next());
        }
        cmbInvoiceLineType.refreshAllInvoiceLine(acceptedLineType);
        // Toggling the checkbox enables or disables the radio group and resets it to the selected
        // line type's own suppress printing value, or to no selection when no line type is chosen.
        cbSuppressPrinting.addActionListener((ActionEvent e) -> {
            bntGroupSuppressPrinting.setEnabled(cbSuppressPrinting.isSelected());
            if (cmbInvoiceLineType.getSelectedItem()==null)
                bntGroupSuppressPrinting.setSelectedValueNone();
            else 
                bntGroupSuppressPrinting.setSelectedValue(((InvoiceLineType)cmbInvoiceLineType.getSelectedItem()).getSuppressPrinting());
        });
        
        // On a new selection, looks the item up in allData by equals and shows its suppress
        // printing value. An item missing from allData gives index -1, and the resulting exception
        // goes to ExceptionHandler.
        cmbInvoiceLineType.addItemListener(e -> {
            try {
                InvoiceLineType ilt=null;
                if (allData != null && !allData.isEmpty() && cmbInvoiceLineType.getSelectedItem()!=null) {
                    ilt=allData.get(allData.indexOf((InvoiceLineType)cmbInvoiceLineType.getSelectedItem()));
                    bntGroupSuppressPrinting.setSelectedValue(ilt.getSuppressPrinting());
                }
            } catch (Exception ex) {
                ExceptionHandler.handle(ex);
            }
        });
    }
    
    @Override
    protected void mapScreenToObject(PersistentObject po) {
        // Nothing is written for a null object.
        if (po == null) {
            return;
        }
        this.isAddMode = (getMode() == 1);
        // 3 is stored whenever the checkbox is clear; only a checked box takes the radio group's
        // value.
        int setSuppress=3;
        if (cbSuppressPrinting.isSelected())
        {
            setSuppress=bntGroupSuppressPrinting.getSelectedValue(); 
        } else {
            setSuppress=3;
            
        }
        PlantInvoiceLineType plinv = (PlantInvoiceLineType)po;
        plinv.setInvoiceLineType((InvoiceLineType) cmbInvoiceLineType.getSelectedItem());
        plinv.setSuppressPrinting(setSuppress);
        plinv.setPlant(this.plant);
        // Copied even when the message row is not laid out; because mapObjectToScreen always fills
        // the text area, the stored message passes through unchanged.
        plinv.setPriceIncreaseMessage(txtPriceIncreaseMessage.getText());
    }
    
    /**
     * Returns the entries of allData that collectionSelected does not contain, compared with
     * equals, in allData order. For example, with allData A, B, C and A selected, the result is B,
     * C. A null allData gives an empty list; otherwise collectionSelected must not be null.
     */
    public ArrayList getCollectionAvailable(ArrayList collectionSelected) {
        if (allData == null) {
            return new ArrayList();
        }

        ArrayList actualCollectionAvailable = new ArrayList();
        Iterator it = allData.iterator();
        PersistentObject po = null;
        while (it.hasNext()) {
            po = (PersistentObject) it.next();
            if (!collectionSelected.contains(po)) {
                actualCollectionAvailable.add(po);
            }
        }
        return actualCollectionAvailable;
    }
    
    @Override
    protected void mapObjectToScreen(PersistentObject po) {
        if (po == null) {
            return;
        }
        this.isAddMode = getMode() == 1;
        PlantInvoiceLineType plinv = (PlantInvoiceLineType)po;
        // Always shows this form's plant, not one taken from the object.
        txtPlant.setText(plant.getCode(), plant.getName());
        // In add mode the combo offers only line types not yet chosen in the parent table form;
        // under any other parent it keeps the full list loaded in initialize.
        if (isAddMode) {
            DataEntryFormIC parent = getParentDataEntryForm();
            if (parent instanceof PlantInvoiceLineTypeTable.ModifyPlantInvoicelineType) {
                PlantInvoiceLineTypeTable.ModifyPlantInvoicelineType parentDEF
                = (PlantInvoiceLineTypeTable.ModifyPlantInvoicelineType) parent;
                ArrayList selectedData = parentDEF.getCollectionSelected();
                cmbInvoiceLineType.refreshAllInvoiceLine(getCollectionAvailable(selectedData));
            }
        } else {
            // Edit mode offers the full list so the stored line type can be shown.
            cmbInvoiceLineType.refreshAllInvoiceLine(allData);
        }
        // Selected before the suppress printing setup because the branches below read the combo's
        // selection.
        cmbInvoiceLineType.setSelectedItem(plinv.getInvoiceLineType());
        if (!isAddMode) {
            // A stored 3 means no override: the box is cleared and the disabled group shows the
            // line type's own value. Any other value checks the box and shows the stored value.
            if (plinv.getSuppressPrinting() == 3) {
                cbSuppressPrinting.setSelected(false);
                bntGroupSuppressPrinting.setEnabled(cbSuppressPrinting.isSelected());
                bntGroupSuppressPrinting.setSelectedValue(((InvoiceLineType)cmbInvoiceLineType.getSelectedItem()).getSuppressPrinting());
            } else {
                cbSuppressPrinting.setSelected(true);
                bntGroupSuppressPrinting.setEnabled(cbSuppressPrinting.isSelected());
                bntGroupSuppressPrinting.setSelectedValue(plinv.getSuppressPrinting());
            }
        } else {
            // New entries start with the override off and the group disabled.
            cbSuppressPrinting.setEnabled(isAddMode);
            cbSuppressPrinting.setSelected(false);
            bntGroupSuppressPrinting.setEnabled(cbSuppressPrinting.isSelected());
            if (cmbInvoiceLineType.getSelectedItem()==null)
                bntGroupSuppressPrinting.setSelectedValueNone();
            else 
                bntGroupSuppressPrinting.setSelectedValue(((InvoiceLineType)cmbInvoiceLineType.getSelectedItem()).getSuppressPrinting());
        }
        // The line type can be chosen only in add mode and stays fixed afterwards.
        cmbInvoiceLineType.setEnabled(isAddMode);
        txtPriceIncreaseMessage.setText(plinv.getPriceIncreaseMessage());
    }
    /**
     * Radio group model with three choices whose labels come from the resource bundle, in the
     * order amount zero, quantity zero, never.
     */
    private class SelectSuppressPrinting extends ABSRBBtnGroupModel  {

        /**
         * Field initializers run before the constructor body, so res is ready when
         * configureABSRBBtnGroup is called.
         */
        ABSResourceBundle res = ABSResourceBundle.getBundle("PlantInvoiceSettings_Res");

        SelectSuppressPrinting() {
            configureABSRBBtnGroup(false, 
                new String[] {
                    res.getString("lblAmountZero_Text"),
                    res.getString("lblQtyZero_Text"),
                    res.getString("lblNever_Text")
                });
        }
    }
}
