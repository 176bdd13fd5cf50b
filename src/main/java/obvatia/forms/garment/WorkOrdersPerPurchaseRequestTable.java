package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.PurchaseRequest;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.Supplier;
import obvatia.bl.product.SupplierProduct;
import obvatia.models.garment.WorkOrderStatusControlTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table panel that shows the list of Work Orders for a Purchase Request.
 * 
 */
public class WorkOrdersPerPurchaseRequestTable extends JABSTablePanel
{
    /** Reference to Purchasing_Res resource bundle */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Purchasing_Res");

    private JABSRedisplayField txtProduct;
    private JABSRedisplayField txtSize;
    private JABSNumberTextField txtRequestedQty;
    
    private JABSButton btnChangeSuppliers;
    private int settingDEFINEDEFAULTSUPPLIERPLPC;
    private Product product;
    private SizeDefinition sizeDefinition;
    
    /** Holds the value - Id of Purchase Request information when table is filled in */
    private long previousPRid = -1;
    
    private PurchaseRequest currentPurchaseRequest;
    
    /**
     * Constructs a table panel that shows the list of Work Orders for a Purchase Request.
     * @param dialogInfo Information for the form required to access the Application Server.
     */
    public WorkOrdersPerPurchaseRequestTable( DTODialogInfo dialogInfo )
    {
        // The constant 34 and the flag are passed through unchanged to JABSTablePanel; their
        // meaning is defined there.
        super( dialogInfo, true, 34 );
        setTitle( res.getString( "titleOrdered_Items" ) );
        setInnerFaddingLabelText( res.getString( "titleWorkOrders" ) );
        // Multiple rows may be selected, but the change-supplier button is enabled only when
        // exactly one row is selected.
        getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        
        // btnModify may not have been created by the superclass, so it is only restyled when
        // present. Here it opens the line's work order for viewing.
        if ( btnModify != null )
        {
            ABSResourceBundle resButtons = ABSResourceBundle.getBundle("Buttons_Res");
            btnModify.setIcon( ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/details.gif") );
            btnModify.setText(resButtons.getString("btnView"));
            btnModify.setToolTipText(resButtons.getString("btnView_ToolTipText"));
            if (ABSSettings.isShowToolbarText())
                btnModify.setABSText();
        }
    }
    
    /**
     * Method to get list of buttons (from the toolbar)
     */
    protected ArrayList getButtonsToolBarOthers()
    {
        // This can run from the superclass constructor, before this class's field initializers
        // have run, so res may still be null here.
        if ( res == null )
            res = ABSResourceBundle.getBundle("Purchasing_Res");
        // for print button
        ArrayList toolBarBtns = super.getButtonsToolBarOthers();
        // The print button starts without a work order. setWorkOrder later enables it and gives it
        // the order to print.
        btnPrintWO = new JABSPrintWOButton(getDialogInfo(), true);
        toolBarBtns.add(btnPrintWO);
        
        return toolBarBtns;    
    }  
    
    public ArrayList getButtonsToolBarLoad()
    {  
        // As in getButtonsToolBarOthers, this may run before field initializers, so res is loaded
        // on demand.
        if ( res == null )
            res = ABSResourceBundle.getBundle( "Purchasing_Res" );
        
        // The setting is read once, when the toolbar is built. The selection listener and the
        // toolbar both test this cached value, so btnChangeSuppliers exists exactly when the value
        // is 1.
        settingDEFINEDEFAULTSUPPLIERPLPC = ProxyAppServer.getInstance().getIntegerSettingValue("DEFINEDEFAULTSUPPLIERPLPC");
        if (settingDEFINEDEFAULTSUPPLIERPLPC == 1)
        {
            btnChangeSuppliers = new JABSButton(true);
            btnChangeSuppliers.setText(res.getString("btnChangeSupplier"));
            btnChangeSuppliers.setABSText();
            // The button starts disabled and is enabled only by the table selection listener.
            btnChangeSuppliers.setEnabled(false);
            btnChangeSuppliers.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/supplier.gif"));
            btnChangeSuppliers.addActionListener(e -> WorkOrdersPerPurchaseRequestTable.this.changeSupplier());
        }
        
        ArrayList tbList = super.getButtonsToolBarLoad();
        
        // The superclass may return null. An empty list is used instead so the supplier button can
        // still be added.
        if (tbList == null) 
            tbList = new ArrayList();

        if (settingDEFINEDEFAULTSUPPLIERPLPC == 1)
            tbList.add(btnChangeSuppliers);

        return tbList;
    }
    
    /**
     * Stores the chosen supplier as the default supplier of the currently selected work order
     * line.
     */
    private void updateSupplier(Supplier supplier)
    {
        WorkOrderLine wol = (WorkOrderLine)getSelectedObject();
        // The server call is skipped when the chosen supplier is the same object the line already
        // holds. This is a reference comparison, not a comparison by ID.
        if (wol.getDefaultSupplier() != supplier)
        {
            try
            {
                ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).updateWorkOrderLineDefaultSupplier(wol.getID(), supplier.getID());
            }
            catch (Exception e)
            {
                // A failed update is reported in a dialog, and the table is still repopulated
                // afterwards.
                ExceptionHandler.handleWithDialog(e, e.getMessage());
            }
        }            
        // populate reloads rows only when the purchase request ID differs from previousPRid;
        // resetPRid clears that ID.
        populate(currentPurchaseRequest);
    }
    
    /**
     * Opens a supplier search filtered by the selected line's customer and by the product and size
     * of the current purchase request.
     */
    private void changeSupplier()
    {
        Frame frame = getParentFrame();
        JABSSupplierSearchDialog theDialog = new JABSSupplierSearchDialog(getDialogInfo(), frame, getParentPresentationObject(), 0)
        {
            public boolean actionOk() 
            {
                // The search table holds SupplierProduct rows, and the supplier is taken from the
                // selected one. Returning true lets the dialog close.
                Supplier supplier = ((SupplierProduct) searchSupplierTable.getSelectedObject()).getSupplier();
                WorkOrdersPerPurchaseRequestTable.this.updateSupplier(supplier);
                return true;
            }
        };
        
        // This assumes one line is selected. The selection listener enables the button only in
        // that case.
        WorkOrderLine wol = (WorkOrderLine)getSelectedObject();
        theDialog.setCustomer(wol.getWorkOrder().getCustomer());
        theDialog.setProduct(product);
        theDialog.setSizeDefinition(sizeDefinition);
        // The dialog is shown before it is populated, using the customer, product and size set
        // just above.
        theDialog.setVisible(true);
        theDialog.populate();
        theDialog.requestFocus();        
    }
    
    /**
     * Method used to set that WorkOrdersPerPurchaseRequestTable is dependent of some parent form.
     * Also the access level for this table is being set.
     * @param parentDataEntryForm Parent form.
     */    
    public void setParentDataEntryForm( JABSPresentationObject parentDataEntryForm )
    {
        // The access level is copied from the parent form. The selection listener compares it with
        // 0 to allow supplier changes.
        setAccessLevel( parentDataEntryForm.getAccessLevel() );
        setParentPresentationObject( parentDataEntryForm );
    }
    
    /**
     * Method to create the header panel
     */
    protected void createHeaderPanel()
    {
        // Loaded unconditionally for the same reason as in the toolbar methods: this can run
        // before field initializers.
        res = ABSResourceBundle.getBundle("Purchasing_Res");
        headerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        
        //label for Product / Size
        JLabel lblProduct = new JLabel();
        lblProduct.setText(res.getString("lblProduct") + " / " + res.getString("lblSize"));
        
        //text field for Product Code
        txtProduct = new JABSRedisplayField();
        txtProduct.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        
        //text field for Size Code
        txtSize = new JABSRedisplayField();
        txtSize.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        
        //Label for the Quantity Order field
        JLabel lblRequestedQty = new JLabel();
        lblRequestedQty.setText(res.getString("txtTotalRequested"));
        
        //text field for Quantity Ordered
        txtRequestedQty = new JABSNumberTextField()
        {
            /**
             * Disable this text field always.
             * @param state ignored
             */            
            public void setEnabled(boolean state) 
            {
                // Any state passed in is ignored, so framework calls that enable form fields
                // cannot make the quantity editable.
                super.setEnabled(false);
            }
        };
        txtRequestedQty.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        txtRequestedQty.setEnabled(false);
       
        //put in panel all the components
        headerPanel.add(lblProduct);
        headerPanel.add(txtProduct);
        headerPanel.add(txtSize);        
        headerPanel.add(lblRequestedQty);
        headerPanel.add(txtRequestedQty);

        // The enabled state of the change-supplier button is recomputed on every selection change.
        getTable().getSelectionModel().addListSelectionListener(e ->
        {
            if (settingDEFINEDEFAULTSUPPLIERPLPC == 1)
            {
                // Supplier changes are allowed only when one row is selected, the access level is
                // 0, the work order status code is "10", and the origin is 1 to 5. currentWO is
                // the order last passed to setWorkOrder.
                boolean changeSuppliers = getTable().getSelectedRowCount() == 1 && getAccessLevel() == 0
                        && currentWO.getStatus().getCode().equals("10")
                        && (currentWO.getOrigin() == 1 ||
                        currentWO.getOrigin() == 2 ||
                        currentWO.getOrigin() == 3 ||
                        currentWO.getOrigin() == 4 ||
                        currentWO.getOrigin() == 5);
                btnChangeSuppliers.setEnabled(changeSuppliers);
            }
        });        
    }

    /*
     * Method that creates the dialog that holds the detail info of each WorkOrder line.
     * */
    protected DataEntryFormIC createDataEntryDialog() throws Exception
    {
        // The constant 7 is passed to WorkOrderDialog as the startedFrom value.
        return new PurchaseRequestWorkOrderDialog(getDialogInfo(), getAccessLevel(), tableModel, 7);        
    }
    
    /**
     * WorkOrderDialog implementation for Purchase Request Status WorkOrderLines
     */
    public class PurchaseRequestWorkOrderDialog extends WorkOrderDialog 
    {
        /* Holds reference to the JWorkOrder  */
        JWorkOrder jwo;
        
        /**
         * Constructs WorkOrderDialog form.
         * @param dialogInfo information required for the form to access the Application Server.
         * @param accessLevel used to define the access level.
         * @param parentModel reference to the parent table model.
         * @param startedFrom defines where the dialog is started from.
         * @throws Exception in case of problems connecting to the Application Server or Database Server.
         */
        public PurchaseRequestWorkOrderDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel parentModel, int startedFrom) throws Exception   
        {
            super(dialogInfo, accessLevel, parentModel, startedFrom);
        }

        /**
         * Method (override) used to get information prepared for dialog.
         * */
        protected void updatePresentationObject(int row) throws Exception
        {
            // get the ID of the selected WorkOrderLine object
            PersistentObject po = absPresentationObject.load(tableModel.getRowID(row));
            // set currentObject as WorkOrderLine
            absPresentationObject.setCurrentObject(po);
        } 

        /** 
         * Method (override) that creates the work order form, which loads
         * the parent work order of the selected work order line.
         * */
        protected JABSPresentationObject createPresentationObject()
        {
            // The rows are work order lines, but the dialog edits a whole work order. load()
            // therefore turns the line ID into its parent work order.
            return new JWorkOrder(getDialogInfo(), startedFrom, workOrderStatusControlTabNo)
            {
                /**
                 * Method used to load the parent work order of the given work order line.
                 * @param id the unique identifier of the work order line.
                 * @return PersistentObject object requested.
                 * @throws Exception in case of error on Application Server, Connection to the Server, Communication error.
                 */
                public PersistentObject load(long id) throws Exception
                {
                    // Only the parent object's ID is logged. That object is the work order set by
                    // setWorkOrder.
                    PurchaseRequestWorkOrderDialog.this.logger.debug("WorkOrdersPerPurchaseRequestTable.PurchaseRequestWorkOrderDialog.wo_id= " + getParentObject().getID());
                    
                    // id is a work order line ID. The server maps it to the ID of the work order
                    // that owns the line.
                    long parentWorkOrderId = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getParentWOID(id);
                    
                    PersistentObject po = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getWorkOrder(parentWorkOrderId);
                    WorkOrder wo = (WorkOrder)po;
                    // The loaded order is pushed into the form before the state fields below are
                    // set from it.
                    super.setDTOObjects(wo);
                    
                    // Keeps the loaded deliver-from value, and records whether the order's origin
                    // is 6, in the fields JWorkOrder uses for its later logic.
                    prevDeliverFrom = wo.getDeliverFrom();
                    loadedSalesNote = (wo.getOrigin() == 6);
                    
                    return po;
                }
            };
        }
    }

    /**
     * Must not be implemented here. Cannot delete a WorkOrderLine here.
     */
    public void deleteRecord(long id) throws Exception
    {
        // do nothing
    }
    
    /**
     * Initialize the table model with an instance of
     * WorkOrdersPerPurchaseRequerstTableModel.
     */
    protected IABSTableModel initTableModel()
    {
        // The model reads the supplier setting itself when it is constructed, to decide which
        // columns are visible.
        return(new WorkOrdersPerPurchaseRequerstTableModel());
    }

    /**
     * Button that opens print setup.
     */
    protected JABSPrintWOButton btnPrintWO;
    /**
     * Holds reference to the selected work order.
     */
    private WorkOrder currentWO;
    
    /**
    * Method that sets a WorkOrder for PrintSetup and PrintPrewiew.
    */    
    public void setWorkOrder( WorkOrder wo )
    {
      // With a null order, the print button is disabled and a warning is shown. currentWO and the
      // parent object keep their previous values.
      if(wo != null)
      {
        btnPrintWO.setEnabled(true);
        btnPrintWO.setWorkOrder(wo);
        currentWO = wo;
        // The selected work order becomes the parent object of this panel, replacing the purchase
        // request set in populate.
        setParentObject(currentWO);
      }
      else
      {
        btnPrintWO.setEnabled(false);
        JOptionPane.showMessageDialog(getParentFrame(), res.getString("msgThere_is_no_row"), res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
      }  
    }
    
    /**
     * This method is used to initialize the column widths when 
     * the table is populated first time.
     */
    protected TableColumnModel initTableColumnModel()
    {
        // Initial widths are given for model columns 0 to 8 only, in the same order as the model's
        // columns.
        TableColumnModel tcm = new DefaultTableColumnModel();

        tcm.addColumn( new TableColumn(0, 55) );
        tcm.addColumn( new TableColumn(1, 40) );
        tcm.addColumn( new TableColumn(2, 60) );
        tcm.addColumn( new TableColumn(3, 80) );
        tcm.addColumn( new TableColumn(4, 50) );
        tcm.addColumn( new TableColumn(5, 60) );
        tcm.addColumn( new TableColumn(6, 50) );
        tcm.addColumn( new TableColumn(7, 80) );
        tcm.addColumn( new TableColumn(8, 80) );

        return(tcm);
    }
    
    /**
     * This method is used to populate the table with a WorkOrderLine list that belong to a Purchase Request.
     * @param purchaseRequest parent object of this list.
     */
    public void populate( PurchaseRequest purchaseRequest )
    {
        // The parent object and currentPurchaseRequest are updated even when the rows are not
        // reloaded below.
        setParentObject(purchaseRequest);
        currentPurchaseRequest = purchaseRequest;

        // A null request clears the header fields and all rows, but leaves previousPRid unchanged.
        if( purchaseRequest == null )
        {
            txtProduct.setText( "" );
            txtSize.setText( "" );
            txtRequestedQty.setText( "" );
            getTableModel().removeAllRows();
        }
        else
        { 
            // Reloading is skipped when the same purchase request ID is shown again. resetPRid
            // forces a reload.
            if (previousPRid != purchaseRequest.getID())
            {
                previousPRid = purchaseRequest.getID();
                String productDesc = purchaseRequest.getProduct().getCode();
                
                // The product and size are kept for the supplier search dialog opened by
                // changeSupplier.
                product = purchaseRequest.getProduct();
                sizeDefinition = purchaseRequest.getSizeDefinition();
                
                // The description in the current language replaces the product code only if it
                // exists and is not blank after trimming. Otherwise the code is shown.
                if(purchaseRequest.getProduct().getDescription(ABSSettings.getCurrentLanguage()) != null && purchaseRequest.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription() != null && !"".equals(purchaseRequest.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription().trim())) 
                {
                    productDesc = purchaseRequest.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                }
                
                txtProduct.setText(productDesc);

                String sizeDesc = purchaseRequest.getSizeDefinition().getCode();            
                // The size uses the same rule: its code is shown unless a non-blank description
                // exists in the current language.
                if(purchaseRequest.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()) != null && purchaseRequest.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription() != null && !"".equals(purchaseRequest.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription().trim()))
                {
                    sizeDesc = purchaseRequest.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                }
                
                txtSize.setText(sizeDesc);
    
                txtRequestedQty.setValue(purchaseRequest.getQuantityOrder());
                
                SelectionCriteria sc = new SelectionCriteria();
                
                // The rows are restricted to the lines of this purchase request. The criterion
                // name and the numbers 1 and 9 are interpreted by SelectionCriteria and the
                // server.
                sc.addCondition("includeEmblems", SelectionCriteria.EQUAL, Long.valueOf(purchaseRequest.getID()), SelectionCriteria.AND);
                
                populate(sc);
            }
        }        
    }
    
    /**
     * This method returns a List of data.
     * @param sc SelectionCriteria
     * @return the list of data
     */
    public Collection getCollection(SelectionCriteria sc) throws Exception
    {        
        return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getAllWorkOrderLinesWithWOInfo(sc);
    }    
    
    /**
     * This method returns an array list with information that can be used to build page header information.
     * The array list contains ABSPrintGridHeaderRow objects.
     * @return list of information to build header page information.
     */
    public ArrayList getHeaderForPrint()
    {
        ArrayList header = new ArrayList();
        
        // The printed header has one row with the label "Product / Size". Its value joins the two
        // shown fields with "/", for example "Shirt/XL".
        header.add(new ABSPrintGridHeaderRow(res.getString("lblProduct") + " / " + res.getString("lblSize"), txtProduct.getText() + "/" + txtSize.getText()));
        
        return header;
    }

    /**
     * Set specific renderers for the columns of the table
     */
    protected void configureTable()
    {
        // needed for the renderer of the priority color column
        table.setDefaultRenderer(Color.class, new MyColorCellRenderer());
    }
    
    /**
     * Reset the value for the previousPRid attribute.
     * That means that even if the selected PurchaseRequest
     * object is the same as before, the table will be
     * repopulated (in case the PurchaseRequest is recalculated
     * for example)!!!
     */    
    public void resetPRid()
    {
        // -1 is treated as "no request loaded", so the next populate call reloads the rows.
        previousPRid = -1;
    }
    
    /**
     * This class is a table cell renderer class to show the selected color.
     */
    private class MyColorCellRenderer extends DefaultTableCellRenderer
    {
        public MyColorCellRenderer()
        {
                super();
        }

        public Component getTableCellRendererComponent(JTable table, 
                                                       Object value, 
                                                       boolean isSelected, 
                                                       boolean hasFocus, 
                                                       int row, 
                                                       int col) 
        {			
            // A null value leaves the background unchanged.
            if(value != null)
                setBackground((Color) value);

            // An empty string is passed as the value, so the cell shows only its color and no
            // text.
            Component comp = super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, col);

            return comp; 
        }
    }      
    
    /**
     * This inner class represents the TableModel that is linked to the table.
     * It has 19 columns.
    */
    class WorkOrdersPerPurchaseRequerstTableModel extends ABSPOTableModel
    {
        /** Reference to Purchasing_Res resource bundle */
        private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Purchasing_Res");
        /**
         * This is read separately from the panel's copy of the setting when the model is created.
         * It controls only whether columns 17 and 18 are visible.
         */
        private int settingDEFINEDEFAULTSUPPLIERPLPC = ProxyAppServer.getInstance().getIntegerSettingValue("DEFINEDEFAULTSUPPLIERPLPC");        
    
        public WorkOrdersPerPurchaseRequerstTableModel()
        {
            super();
        }
	// implementation of the abstract methods
        
        /**
         * Method to get the value of a given cell from the table.
         * It is an implementation of the abstract method defined in 
         * AbstractTableModel class (superclass)
         * @see javax.swing.table.TableModel
         */
        public Object getValueAt(int row, int col) 
        {
            // Every row object is a WorkOrderLine. Most columns show fields of the line's work
            // order.
            WorkOrderLine wol = (WorkOrderLine)getObjectAt(row);
            
            switch(col)
            {
	       case 0:return wol.getWorkOrder().getWorkOrderNumber();
               // A deliver-from value of 1 is shown as checked in the "Direct" column.
               case 1:return wol.getWorkOrder().getDeliverFrom() == 1L; 
                case 2:
                    try
                    {
                        return wol.getWorkOrder().getCustomer().getNumber();
                    }
                    catch (NullPointerException npe)
                    {
                        return null;
                    }
                case 3:
                    try
                    {
                        return wol.getWorkOrder().getCustomer().getName();
                    }
                    catch (NullPointerException npe)
                    {
                        return null;
                    }
	       case 4:
                    try
                    {
                        return wol.getWorkOrder().getWearerEmployment().getWearer().getWearerNumber();
                    }
                    catch (NullPointerException npe)
                    {
                        return null;
                    }
	       case 5:
                    try
                    {
                        return wol.getWorkOrder().getWearerEmployment().getWearer().getFullName();
                    }
                    catch (NullPointerException npe)
                    {
                        return null;
                    }
		case 6:
                    try
                    {
			return wol.getWorkOrder().getStatus().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                    }
                    catch (NullPointerException e)
                    {                    
                        return wol.getWorkOrder().getStatus().getFactoryDescription();
                    }
                    
	   // Cast to long so that the value matches the Long class declared for column 7.
	   case 7:return (long) wol.getQuantityOrdered();
    	   case 8:return wol.getWorkOrder().getNeededDate();
           case 9 : return wol.getWorkOrder().getOrigin();
           // Without a priority, this returns a short 0 so that the value still matches the Short
           // class of the column.
           case 10: return wol.getWorkOrder().getOrderPriority() != null? wol.getWorkOrder().getOrderPriority().getSequenceNumber():(short)0;
           case 11: return wol.getWorkOrder().getOrderPriority() != null? wol.getWorkOrder().getOrderPriority().getCode():"";
           case 12: 
                    if( wol.getWorkOrder().getOrderPriority() != null && wol.getWorkOrder().getOrderPriority().getDescription(ABSSettings.getCurrentLanguage()) != null)
                    {
                        return wol.getWorkOrder().getOrderPriority().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                    }
                    else
                    {
                        return wol.getWorkOrder().getOrderPriority() != null ? wol.getWorkOrder().getOrderPriority().getFactoryDescription() : "";
                    }                    
           // The priority is stored as a hexadecimal color value and turned into a Color for the
           // color renderer.
           case 13: return wol.getWorkOrder().getOrderPriority() != null? ABSStringUtils.getColorFromHexaValue(wol.getWorkOrder().getOrderPriority().getPriorityColor()):null;
           case 14: return getExecutedBy(wol);
           case 15: return wol.getWorkOrder().isAllowPhasedDelivery();
           case 16: return wol.getWorkOrder().getBusinessUnit() != null ? wol.getWorkOrder().getBusinessUnit().getCode():"";
           case 17:return  wol.getDefaultSupplier() != null ? wol.getDefaultSupplier().getName() : "";           
           case 18:return wol.getDefaultSupplier() != null ? wol.getDefaultSupplier().getSupplierNumber() : null;
        }
            
            return null;
        }

        /**
         * Values 1 and 2 map to the internal and external labels. Any other value gives an empty
         * string.
         */
        private String getExecutedBy(WorkOrderLine wol)
        {
            String executedBy;
            switch (wol.getWorkOrder().getExecutedBy())
            {
                case 1:
                {
                    executedBy = res.getString("lblExecutedByInternal");
                    break;
                }
                case 2:
                {
                    executedBy = res.getString("lblExecutedByExternal");
                    break;
                }
                default:
                {
                    executedBy = "";
                    break;
                }
            }
            return executedBy;
        }

        /**
         * Method used to get how many columns are in the table.
         * It is an implementation of the abstract method defined in 
         * AbstractTableModel class (superclass)
         * @see javax.swing.table.TableModel
         */
        public int getColumnCount()
        {
            // The count must match the cases in getValueAt, getColumnName and getColumnClass,
            // which cover 0 to 18.
            return( 19 );
        }

        /**
         * Method that returns the name of a given column.
         * It is an implementation of the abstract method defined in AbstractTableModel class (superclass)
         * @see javax.swing.table.TableModel
         */
        public String getColumnName(int col)
        {
            String columnName = "";
        
            // This can be called before the field initializer has run, so the bundle is loaded on
            // demand.
            if( res == null )
                res = ABSResourceBundle.getBundle("Purchasing_Res");
        
            switch(col) 
            {
                case 0: columnName = res.getString("lblWoNumber"); break;
                case 1: columnName = res.getString("lblDirect"); break;
                case 2: columnName = res.getString("lblCustomerNo"); break;
                case 3: columnName = res.getString("lblName"); break;
                case 4: columnName = res.getString("lblWearerNo"); break;
                case 5: columnName = res.getString("lblWearerName"); break;
                case 6: columnName = res.getString("lblStatus"); break;
                case 7: columnName = res.getString("lblQuantity"); break;
                case 8: columnName = res.getString("lblReqDelDate"); break;
                case 9: columnName = res.getString("lblOrigin"); break;
                case 10: columnName = res.getString("lblPriority"); break;
                case 11: columnName = res.getString("lblPriorityCode"); break;
                case 12: columnName = res.getString("lblPriorityDesc"); break;
                case 13: columnName = res.getString("lblPriorityColor"); break;
                case 14: columnName = res.getString("lblExecutedBy"); break;
                case 15: columnName = res.getString("lblAllowPhasedDel"); break;
                case 16: columnName = res.getString("lblCreationBU"); break;
                case 17: columnName = res.getString("lblDefaultSupplier"); break;
                case 18: columnName = res.getString("lblDefaultSupplierNumber"); break;

            }
        
            return(columnName);
        }
    
        /**
         * Method used to define the class of the column besides to the column name.
         * It is an implementation of the abstract method defined in AbstractTableModel class (superclass)
         * @see javax.swing.table.TableModel
         */
        public Class getColumnClass(int col)
        {
            Class columnClass;
        
            switch(col) 
            {
                case 0: columnClass = Long.class; break; //wo.no.
                case 1: columnClass = Boolean.class; break; // direct
                case 2: columnClass = Long.class; break; // custno
                case 3: columnClass = String.class; break;  //name
                case 4: columnClass = Long.class; break; //wno.
                case 5: columnClass = String.class; break;  //wname
                case 6: columnClass = String.class; break; //status
                case 7: columnClass = Long.class; break; //quantity
                case 8: columnClass = Date.class; break; //Required delivery date
                // The origin column uses the origin radio-button group class from
                // WorkOrderStatusControlTableModel, so it is rendered like that model's origin
                // column.
                case 9: columnClass = WorkOrderStatusControlTableModel.OriginRBBtnGroup.class; break; // order type
                case 10: columnClass = Short.class; break; // priority
                case 11: columnClass = String.class; break; // priority code
                case 12: columnClass = String.class; break; // priority desc             
                case 13: columnClass = java.awt.Color.class; break; // priority color
                case 14: columnClass = String.class; break;  //Executed By
                case 15: columnClass = Boolean.class; break; // allow phased sel
                case 16: columnClass = String.class; break; // creation bu
                case 17: columnClass = String.class; break;
                case 18: columnClass = Long.class; break;
                
                // Indexes outside 0 to 18 fall back to String.
                default: columnClass = String.class;
            }
            return columnClass;
        }
	
		/** 
		 * Determines if a column should be visible.  
		 * @param columnIndex of the column
		 * @return true if the column should be visible, false otherwise
		 */
		public boolean isColumnSuposeToShow(int columnIndex){
                    // hide the columns "Default Supplier" and "Default Supplier Number"
                    return settingDEFINEDEFAULTSUPPLIERPLPC == 1 || !(columnIndex == 17 || columnIndex == 18);
		}       
    }
}
