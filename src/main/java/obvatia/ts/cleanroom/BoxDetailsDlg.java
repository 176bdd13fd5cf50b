/*
 * Pop-up dialog that shows a clean-room box's location, product and quantity, and lets the
 * operator scan unique item ID codes to take items out of that box. The constructor stores the
 * box, packing note and dialog type, loads the resource bundle, then calls jbInit. jbInit sets up
 * the ID code reader and builds the layout. populate then fills the read-only fields from the box.
 * Each scan is resolved to a unique item and checked against the delivery scans for this packing
 * note. When a match exists, the server updates the box quantity and the shown count drops by one.
 * OK stops the reader and closes the dialog.
 */
package obvatia.ts.cleanroom;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.scan.DeliveryScan;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.IScanListener;
import obvatia.scan.ScanEvent;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.ts.UI.ButtonOkUI;
import obvatia.ts.UI.JABSOptionPane;
import obvatia.ts.UI.JABSRoundTextField;
import obvatia.ts.UI.JIDCodeFieldUI;
import obvatia.ts.newts.JBasePopUpDialogNewTS;
import obvatia.ts.newts.TSSettingsNewTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class BoxDetailsDlg extends JBasePopUpDialogNewTS implements ActionListener, IScanListener {

    //UI Components
    protected ButtonOkUI btnOK;
    
    //id code object
    private transient JIDCodeFieldUI idCodeField = new JIDCodeFieldUI(getDialogInfo(), 20);
    
    
    /**
     * The box whose details are shown; its product count is lowered locally after each accepted
     * scan.
     */
    private BoxButtonCR box;
    
    
    private transient JABSRoundTextField txtProduct;
    private transient JABSRoundTextField txtQuantity;
    private transient JABSRoundTextField txtBoxLocation;
    
    /**
     * Its ID narrows the delivery-scan lookup and is sent with the quantity update.
     */
    PackingNote packingNote;
    /**
     * Passed unchanged to updateBoxQuantityForCleanRoom.
     */
    int dialogType;
    

    public BoxDetailsDlg(DTODialogInfo dialogInfo, Window parent, BoxButtonCR box, PackingNote packingNote, int dialogType) {
        super(dialogInfo, parent);
        this.box = box;
        this.packingNote = packingNote;
        this.dialogType = dialogType;
        // Must be set before jbInit, which reads every label and message from this bundle.
        res = ABSResourceBundle.getBundle("TSCleanRoom_Res");

        // jbInit must run before populate, because populate writes into text fields that jbInit
        // creates.
        jbInit();
        populate();
        setLocationRelativeTo(parent);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Reading is stopped and the reader shut down before dispose, so the ports it opened are
        // not left open after the dialog closes.
        if (e.getSource() == btnOK){
            idCodeField.stopReading();
            idCodeField.shutdown();
            dispose();
        }
    }

    
    protected void jbInit() {
        try {
            //Set the list of parsable scanned id codes
            idCodeField.setUniqueIdConfigurations(ProxyAppServer.getInstance().
                    getConfigurationMgrHelper(null).
                    getAllUniqueIdConfigurations(ABSSettings.getCurrentBusinessUnit().getID(),
                            UniqueIdConfiguration.PACK_GARMENT));
        } catch (Exception e) {
            // A failure to load the configurations is reported, but the dialog is still built.
            ExceptionHandler.handle(e);
        }

        try {
            //open COM ports
            idCodeField.startReading();
        } catch (Exception e) {
            //log only and continue
            ExceptionHandler.handleWithLogOnly(e, res.getString("msgCannotOpenComports"));
        }

       
        // Editable, so a code can also be typed as well as scanned.
        idCodeField.setEditable(true);

        // Every scan from the field goes to scanPerformed.
        idCodeField.setScanConsumer(this::scanPerformed);
        // Gives the field focus once it is added to a displayed hierarchy, so scans and typing
        // land there without a click.
        idCodeField.addAncestorListener(new RequestFocusListener());
        
        idCodeField.setFocused(true);
        
        btnOK = new ButtonOkUI(1);
        btnOK.addActionListener(this);
        
        JSeparator sep1 = new JSeparator(javax.swing.SwingConstants.HORIZONTAL);
        sep1.setBackground(TSSettingsNewTS.BORDER_COLOR);
        JSeparator sep2 = new JSeparator(javax.swing.SwingConstants.HORIZONTAL);
        sep2.setBackground(TSSettingsNewTS.BORDER_COLOR);
        JSeparator sep3 = new JSeparator(javax.swing.SwingConstants.VERTICAL);
        sep3.setBackground(TSSettingsNewTS.BORDER_COLOR);
        
        JLabel lblDetails = new JLabel(res.getString("lblDetailsForBox"));
        lblDetails.setFont(TSSettingsNewTS.BUTTON_LOGIN);

        // Two-column, disabled field that shows only the box location, centered.
        txtBoxLocation = new JABSRoundTextField(2);
        txtBoxLocation.setPreferredSize(new Dimension(60, 60));
        txtBoxLocation.setEnabled(false);
        txtBoxLocation.setHorizontalAlignment(JTextField.CENTER);
        
        JLabel lblProduct = new JLabel(res.getString("lblProduct"));
        lblProduct.setFont(TSSettingsNewTS.LABEL_HEADER_SCREEN);

        txtProduct = new JABSRoundTextField(20);
        txtProduct.setPreferredSize(new Dimension(100, 50));
        txtProduct.setFont(TSSettingsNewTS.LABEL_HEADER_SCREEN);
        txtProduct.setEnabled(false);

        JLabel lblQuantity = new JLabel(res.getString("lblQuantity"));
        lblQuantity.setFont(TSSettingsNewTS.LABEL_HEADER_SCREEN);

        // Right-aligned; this is the field that scanPerformed rewrites after each accepted scan.
        txtQuantity = new JABSRoundTextField(10);
        txtQuantity.setPreferredSize(new Dimension(100, 50));
        txtQuantity.setFont(TSSettingsNewTS.LABEL_HEADER_SCREEN);
        txtQuantity.setEnabled(false);
        txtQuantity.setHorizontalAlignment(JTextField.RIGHT);

        JLabel lblScanItemToDelete = new JLabel(res.getString("lblScanItemToDelete"));
        lblScanItemToDelete.setFont(TSSettingsNewTS.FONT_TEXT);

        JLabel lblIDCode = new JLabel(res.getString("lblIDCode"));

        ABSGridBagPanel scanPanel = new ABSGridBagPanel(getDialogInfo());
        scanPanel.addComponent(lblScanItemToDelete, 1, 1, 2, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0));
        scanPanel.addComponent(lblIDCode, 2, 1, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0));
        scanPanel.addComponent(idCodeField, 2, 2, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0));
        
        //settings panel
        ABSGridBagPanel p = new ABSGridBagPanel(getDialogInfo());
        p.addComponent(lblDetails, 1, 1, 2, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0));
        p.addComponent(txtBoxLocation, 1, 3, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(10, 20, 0, 0));
        p.addComponent(sep1, 2, 1, 5, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0));
        
        p.addComponent(lblProduct, 3, 1, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0));
        p.addComponent(txtProduct, 3, 2, 4, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0));
        
        p.addComponent(lblQuantity, 4, 1, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0));
        p.addComponent(txtQuantity, 4, 2, 4, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0));
        
        p.addComponent(sep2, 5, 1, 5, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0));
        
        // The scan area, a separator and the OK button share the last row, so the button sits
        // beside the scan field.
        p.addComponent(scanPanel, 6, 1, 3, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0));
        
        p.addComponent(sep3, 6, 4, 1, 1, GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(10, 20, 0, 20));
        p.addComponent(btnOK, 6, 5, 1, 1, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0));
        
        p.setBackground(TSSettingsNewTS.COLOR_BACKGROUND);

        JPanel pane = new JPanel();
        pane.setLayout(new BorderLayout());
        pane.setBackground(TSSettingsNewTS.COLOR_BACKGROUND);
        pane.add(p, BorderLayout.CENTER);
        pane.setBorder(new EmptyBorder(10, 10, 10, 10));
              
        
        setContent(pane);
        
        // Sizes the dialog to the preferred sizes set above; setLocationRelativeTo in the
        // constructor centers the result.
        this.pack();   
    }

    
    private void populate(){
      // Location and count are numbers turned into text; the product description is set as given.
      txtBoxLocation.setText(String.valueOf(box.getBoxLocation()));
      txtProduct.setText(box.getProductDescription());
      txtQuantity.setText(String.valueOf(box.getProductCount()));
    }

    @Override
    public String getDialogTitle() {
        return "";
    }

    @Override
    public void scanPerformed(final ScanEvent scanEvent) {

        try {
            // Resolves the scanned code to a unique item; if it is rejected, the exception goes to
            // the catch and its message is shown.
            UniqueItemScanInfo uisi = this.getUniqueItemScanInfo(scanEvent.getIDCode());

            // All three conditions are ANDed, so a match needs a delivery scan for this exact
            // item, on this packing note, with the same product.
            SelectionCriteria sc = new SelectionCriteria();
            sc.addCondition("UNIQUEITEM_LINK_ID", SelectionCriteria.EQUAL, Long.valueOf(uisi.getId()), SelectionCriteria.AND);
            sc.addCondition("PACKINGNOTE_ID", SelectionCriteria.EQUAL, Long.valueOf(packingNote.getID()), SelectionCriteria.AND);
            sc.addCondition("PRODUCT_LINK_ID", SelectionCriteria.EQUAL, Long.valueOf(uisi.getProductID()), SelectionCriteria.AND);
            
            List<DeliveryScan> ds = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).
                    genericGetAll(sc, DeliveryScan.class);

            // An empty result means the item was never scanned in on this packing note, so an
            // error is shown and the count stays the same.
            if(!ds.isEmpty())
            {
                //update box quantity
                ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).
                    updateBoxQuantityForCleanRoom(box.getCRBL(), uisi, packingNote.getID(), dialogType);
                
                // Reached only if the server update returned without throwing; for example, a
                // count of 5 becomes 4 and the field shows "4".
                box.setProductCount(box.getProductCount() - 1);
                txtQuantity.setText(String.valueOf(box.getProductCount())); 
            }
            else {
               JABSOptionPane.showConfirmDialog(getDialogInfo(), BoxDetailsDlg.this,
                                    res.getString("msgUniqueItemNotScanned"), res.getString("msgError"),
                                    JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            }
        } catch (Exception e) {
            // Any failure, from lookup or update, shows the exception message and leaves the local
            // count unchanged.
            JABSOptionPane.showConfirmDialog(getDialogInfo(), BoxDetailsDlg.this,
                                        e.getMessage(), res.getString("msgError"),
                                        JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
        }
    }
    
    protected UniqueItemScanInfo getUniqueItemScanInfo(String idCode) throws Exception {
        // Validates against a new, empty PackingNote and null rather than this dialog's packing
        // note. The method is protected so that subclasses can change how a code is resolved.
        return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).
                validateDeliveryNote_UniqueItem(idCode, null,
                new PackingNote(), 48);
    }

    /**
     * Focus helper attached to the ID code field; only the added event does anything.
     */
    protected class RequestFocusListener implements AncestorListener {

        @Override
        public void ancestorAdded(AncestorEvent event) {
            idCodeField.requestFocus();
        }

        @Override
        public void ancestorRemoved(AncestorEvent event) {
        }

        @Override
        public void ancestorMoved(AncestorEvent event) {
        }
    }
}
