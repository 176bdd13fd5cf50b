/*
 * Dialog that writes off the FIFO stock value of one product in one stockroom and sets a new value
 * per piece. initializeMainPanel builds and lays out the controls, and fillControls then fills
 * them from the currency, the parent table's selected stockroom and the product. Every change of
 * size range, stock type or customer runs displayActualValue, which asks the stock room manager
 * for the current quantity and value and turns the OK button on or off. actionOk sends the same
 * size, stock-type and customer filter plus the new piece value and remark to
 * inventoryWriteOffStockValue, then reloads the parent table.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Currency;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.garment.StockValueFifoGeneral;
import obvatia.bl.product.SizeDefinition;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.MainFrame;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.JLabel;

public class InventoryWriteOffDialog
	extends ABSSelectionDialog{

	ABSResourceBundle res;

	//prepare components
	JLabel lblStockroom;
	JABSRedisplayField txtStockroom;
	JLabel lblProduct;
	JABSRedisplayField txtProduct;
	JABSFaddingLabel titleSizeSelection;
	JLabel lblFromSize;
	JLabel lblToSize;
	SizeDefinitionComboBox cmbFromSize, cmbToSize;
	JABSCheckBox cbAllSizes;
	JLabel lblStockType;
	ABSRBBtnGroup rbSelect;
	JABSCustomerSearchField srfCustomer;
	JABSFaddingLabel titleValue;
	JLabel lblActualQuantity;
	JABSRedisplayField txtActualQuantity;
	JLabel lblActualValue;
	JABSRealTextField txtActualValue;
	JLabel lblNewPieceValue;
	JABSRealTextField txtNewPieceValue;
	JLabel lblRemark;
	JABSStringTextField txtRemark;
	
	JABSRedisplayField txtCurrency;
	JABSRedisplayField txtCurrency2;
	
	/**
	 * Parent table: it supplies the stockroom and the remark, and it is repopulated after a
	 * write-off.
	 */
	StockValueFifoTable parentPres;
	StockValueFifoGeneral svfg;
	Currency currency;
	StockRoom stockroom;

	/**
	 * Passes null parent and FIFO row, so fillControls leaves the stockroom and product fields
	 * empty and displayActualValue shows zero.
	 */
	public InventoryWriteOffDialog(DTODialogInfo dialogInfo){
		this(dialogInfo, MainFrame.getInstance(), null, null, new Currency());
	}
	
	public InventoryWriteOffDialog(DTODialogInfo dialogInfo, Frame f, StockValueFifoTable parentPres, StockValueFifoGeneral svfg, Currency currency) {
		super(dialogInfo, f);
		
		// res and every control are assigned in initializeMainPanel, so they must exist before
		// this line and before fillControls run.
		setTitle(res.getString("TitleInventoryWriteOff"));
		this.parentPres = parentPres;
		this.svfg = svfg;
		this.currency = currency;
		fillControls();
	}

	protected void fillControls(){
		// The actual value uses the currency's invoice-amount decimals, while the new piece value
		// uses its plain decimals.
		txtActualValue.setFractionDigits(currency.getInvoiceAmountDecimals());
		txtNewPieceValue.setFractionDigits(currency.getDecimals());
		
		txtCurrency.setText(currency.getCode());
		txtCurrency2.setText(currency.getCode());
		
		if (parentPres != null) {
			stockroom = (StockRoom)parentPres.cmbStockroom.getSelectedItem();
			txtStockroom.setText(stockroom.getCode(), stockroom.getName());
		}
		
		if (svfg != null)
			txtProduct.setText(svfg.getProduct().getCode(), 
				(svfg.getProduct().getDescription(ABSSettings.getCurrentLanguage())==null ? "" : svfg.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription()));
		
		// Starts with all sizes: the checkbox is ticked, both combos are cleared and disabled, and
		// stock type 3 is chosen; actionSelectRB then computes the first displayed value.
		cbAllSizes.setSelected(true);
		if (svfg != null) cmbFromSize.refreshWithoutStar(svfg.getProduct().getID());
		if (svfg != null) cmbToSize.refreshWithoutStar(svfg.getProduct().getID());
		setSizeSelectionEnabled(false);
		rbSelect.setSelectedValue(3);
		actionSelectRB();
		
		if (parentPres != null) 
			txtRemark.setText(parentPres.getRemark());
		
		// The actual value is display-only and is filled by displayActualValue.
		txtActualValue.setEnabled(false);
	}
	
	/**
	 * Initializes and configures the main panel
	 * containing the widgets for user interaction.
	 */
	public void initializeMainPanel() throws Exception {
		res = ABSResourceBundle.getBundle("StockValueFifo_Res");
		
		//prepare components
		lblStockroom = new JLabel();
		lblStockroom.setText(res.getString("lblStockroom_Text"));
			
		txtStockroom = new JABSRedisplayField();
		txtStockroom.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			
		lblProduct = new JLabel();
		lblProduct.setText(res.getString("lblProduct_Text1"));
			
		txtProduct = new JABSRedisplayField();
		txtProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		
		lblActualValue = new JLabel();
		lblActualValue.setText(res.getString("lblActualValue_Text1"));
		
		txtActualValue = new JABSRealTextField();
		txtActualValue.setNoOfChars(10);
		txtActualValue.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		
		lblActualQuantity = new JLabel();
		lblActualQuantity.setText(res.getString("lblActualQuantity_Text"));
		
		txtActualQuantity = new JABSRedisplayField();
		txtActualQuantity.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		
		
		titleSizeSelection = new JABSFaddingLabel();
		titleSizeSelection.setText(res.getString("titleSizeSelection_Text"));
			
		lblFromSize = new JLabel();
		lblFromSize.setText(res.getString("lblFromSize_Text"));
			
		// Changing either end of the size range recalculates the actual quantity and value.
		cmbFromSize = SizeDefinitionComboBox.createComboBox(getDialogInfo());
		cmbFromSize.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbFromSize.addActionListener(
			new ActionListener(){
				public void actionPerformed(ActionEvent e){
					displayActualValue();
    			}
		  	}
			);			
							
		lblToSize = new JLabel();
		lblToSize.setText(res.getString("lblToSize_Text"));
			
		cmbToSize = SizeDefinitionComboBox.createComboBox(getDialogInfo());
		cmbToSize.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbToSize.addActionListener(
			new ActionListener(){
				public void actionPerformed(ActionEvent e){
					displayActualValue();
    			}
		  	}
			);			
							
		linkFromToField(cmbFromSize, cmbToSize);
			
		cbAllSizes = new JABSCheckBox();
		cbAllSizes.setText(res.getString("cbAllSizes_Text"));
			
		// Unticking "all sizes" enables the combos and preselects the full range, and ticking it
		// clears them again.
		cbAllSizes.addActionListener(
			new ActionListener(){
				public void actionPerformed(ActionEvent e){
					setSizeSelectionEnabled(!cbAllSizes.isSelected());
    			}
		  	}
			);
			
		lblStockType = new JLabel();
		lblStockType.setText(res.getString("lblStockType_Text"));
			
		// Option values follow the label order in SelectRBBtnGroup: 1 general stock, 2 stock
		// related to a customer, 3 general plus all customers.
		rbSelect = new SelectRBBtnGroup().createABSRBBtnGroup();
		rbSelect.addPropertyChangeListener(new SelectChangeListener());
		
		// The customer is only used under stock type 2, and picking one recalculates the totals.
		srfCustomer = new JABSCustomerSearchField(this.getDialogInfo());
		srfCustomer.setFilterForProcessedBU(true);
		srfCustomer.setFilterForCustomerRelated(1);
		srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		srfCustomer.addActionListener(
			new ActionListener(){
				public void actionPerformed(ActionEvent e){
					displayActualValue();
    			}
		  	});
  			
			
		titleValue = new JABSFaddingLabel();
		titleValue.setText(res.getString("titleValue_Text2"));
		
		lblNewPieceValue = new JLabel();
		lblNewPieceValue.setText(res.getString("lblNewPieceValue_Text1"));
		
		txtNewPieceValue = new JABSRealTextField();
		txtNewPieceValue.setNoOfChars(10);
		txtNewPieceValue.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		txtNewPieceValue.setPositive(true);
		
		lblRemark = new JLabel();
		lblRemark.setText(res.getString("lblRemark_Text"));
			
		txtRemark = new JABSStringTextField();
		txtRemark.setNoOfChars(20);
		txtRemark.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		
		
		txtCurrency = new JABSRedisplayField();
		txtCurrency.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
		
		txtCurrency2 = new JABSRedisplayField();
		txtCurrency2.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
		
		mainPanel = new ABSGridBagPanel(getDialogInfo());
		
		//create layout using GridBagLayout
		mainPanel.addComponent(lblStockroom, 1, 1);
		mainPanel.addComponent(txtStockroom, 1, 2, 2, 1);
		mainPanel.addComponent(lblProduct, 2, 1);
		mainPanel.addComponent(txtProduct, 2, 2, 2, 1);
		
		mainPanel.addComponent(lblActualValue, 1, 4, 2, 1);
		mainPanel.addComponent(txtActualValue, 1, 6);
		mainPanel.addComponent(txtCurrency, 1, 7);
					
		mainPanel.addComponent(lblActualQuantity, 2, 4, 2, 1);
		mainPanel.addComponent(txtActualQuantity, 2, 6);
		
		
		mainPanel.addFilledComponent(titleSizeSelection, 3, 1, 8, 1, GridBagConstraints.HORIZONTAL);	
		
		mainPanel.addComponent(lblFromSize, 4, 1);
		mainPanel.addComponent(cmbFromSize, 4, 2, 2, 1);
		
		mainPanel.addComponent(lblToSize, 4, 4);
		mainPanel.addComponent(cmbToSize, 4, 5, 3, 1);
		
		mainPanel.addComponent(cbAllSizes, 4, 8);
			

		mainPanel.addComponent(lblStockType, 5, 1);
		
		mainPanel.addComponent(rbSelect.getRBButton(1), 5, 2, 2, 1);
		// Button 2 and the customer field share a row, so the customer search sits beside the
		// option it belongs to.
		mainPanel.addComponent(rbSelect.getRBButton(2), 6, 2, 2, 1);
		mainPanel.addComponent(srfCustomer, 6, 5, 3, 1);
		mainPanel.addComponent(rbSelect.getRBButton(3), 7, 2, 2, 1);

	
		mainPanel.addFilledComponent(titleValue, 8, 1, 8, 1, GridBagConstraints.HORIZONTAL);

		mainPanel.addComponent(lblNewPieceValue, 9, 1);
		mainPanel.addComponent(txtNewPieceValue, 9, 2);
		mainPanel.addComponent(txtCurrency2, 9, 3);
		
		mainPanel.addComponent(lblRemark, 10, 1);
		mainPanel.addComponent(txtRemark, 10, 2, 2, 1);
						
	}
	
	/**
	 * When enabled, the first and last entries are preselected, so the default range covers every
	 * size; when disabled, the selections are cleared so the open bounds "" and "ZZZZZZ" apply.
	 */
	private void setSizeSelectionEnabled(boolean b){
		if (b){
			cmbFromSize.setEnabled(true);
			cmbFromSize.setSelectedIndex(0);
			cmbToSize.setEnabled(true);
			cmbToSize.setSelectedIndex(cmbToSize.getItemCount()-1);
		}else{
			cmbFromSize.setEnabled(false);
			cmbFromSize.setSelectedItem(null);
			cmbToSize.setEnabled(false);
			cmbToSize.setSelectedItem(null);
		}
	}
	
	private class SelectRBBtnGroup extends ABSRBBtnGroupModel{
		SelectRBBtnGroup(){
			configureABSRBBtnGroup(
				new String[]{
					res.getString("General_Stock1"),
					res.getString("Stock_Related_to"),
					res.getString("General_All_Customer")
				});
		}
	}
	
	private class SelectChangeListener implements PropertyChangeListener{
		public void propertyChange(PropertyChangeEvent evt){
			if (evt.getSource() == rbSelect)
				actionSelectRB();
		}
	}
	
	private void actionSelectRB(){
		// the customer field is only used for stock related to a customer (value 2)
		srfCustomer.setEnabled(rbSelect.getSelectedValue()==2);
		// Clears any customer picked earlier, so a hidden customer is never sent for types 1 or 3.
		if (rbSelect.getSelectedValue() != 2)
			srfCustomer.setPersistentObject(null);
		
		displayActualValue();
	}
		
	/**
	 * Computes the totals shown for the current filter and decides whether OK may be pressed.
	 */
	private void displayActualValue(){
		long qty = 0;
		double value = 0.0;
		
		// OK stays disabled while a size range is half-chosen without "all sizes", or while type 2
		// has no customer; in that case quantity 0 and value 0 are shown.
		if ( 		
			(
			!cbAllSizes.isSelected() 
			&& 
				(cmbFromSize.getSelectedItem() == null || cmbToSize.getSelectedItem() == null)
			)
			|| 	(rbSelect.getSelectedValue() == 2 && srfCustomer.getSelectedCustomer() == null)
		) {
			btnOk.setEnabled(false);
		}
		else {
			// An empty combo leaves the open bounds, so minSize "" and maxSize "ZZZZZZ" request
			// every size code.
			String minSize = "";
			String maxSize = "ZZZZZZ";
			
			if (cmbFromSize.getSelectedItem() != null) minSize = ((SizeDefinition)cmbFromSize.getSelectedItem()).getCode();
			if (cmbToSize.getSelectedItem() != null) maxSize = ((SizeDefinition)cmbToSize.getSelectedItem()).getCode();

			long customerID = 0;
			// A customer ID of 0 is sent for types 1 and 3.
			if (rbSelect.getSelectedValue() == 2) customerID = srfCustomer.getSelectedCustomer().getID();
			
			if (stockroom != null && svfg != null) {
				try{
					// The result list holds the quantity as a Long at index 0 and the value as a
					// Double at index 1.
					List<Object> values = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getActualStockValueFifo(stockroom.getID(), svfg.getProduct().getID(), minSize, maxSize, rbSelect.getSelectedValue(), customerID);
					qty = (Long) values.get(0); 
					value = (Double) values.get(1);
				}
				catch (Exception e){
					// After an error the zeros set at the start are displayed, and OK is still
					// enabled below.
					ExceptionHandler.handle(e);
				}
			}
			
			btnOk.setEnabled(true);
		}
		
		txtActualQuantity.setText(""+qty);
		txtActualValue.setValue(value);
	}
	
	/**
	 * Derives the size bounds and customer ID exactly as displayActualValue does, so the write-off
	 * covers the same stock the dialog displayed.
	 */
	public boolean actionOk(){
		String minSize = "";
		String maxSize = "ZZZZZZ";
		
		if (cmbFromSize.getSelectedItem() != null) minSize = ((SizeDefinition)cmbFromSize.getSelectedItem()).getCode();
		if (cmbToSize.getSelectedItem() != null) maxSize = ((SizeDefinition)cmbToSize.getSelectedItem()).getCode();

		long customerID = 0;
		if (rbSelect.getSelectedValue() == 2) customerID = srfCustomer.getSelectedCustomer().getID();
			
		try{
			ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).inventoryWriteOffStockValue(
				stockroom.getID(), svfg.getProduct().getID(), minSize, maxSize, rbSelect.getSelectedValue(), customerID, txtNewPieceValue.getValue(), txtRemark.getText()
			);
			
			// The remark is handed back to the parent so it is prefilled next time, and the parent
			// is reloaded from the database to show the written-off values.
			parentPres.setRemark(txtRemark.getText());
			parentPres.populate(parentPres.getSelectionCriteriaFromDB());
			
			return true;
		}
		catch (Exception e){
			// On failure a message dialog is shown and false is returned.
			ExceptionHandler.handleWithDialog(e, res.getString("msgFailed_to_make"));
			return false;
		}
	}
}
