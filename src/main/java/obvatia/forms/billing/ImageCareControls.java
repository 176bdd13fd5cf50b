/*
 * A grid panel with three image care checkboxes (loss charges, repair, residual value) and a price
 * field. It converts between the checkbox states and a combination code from 0 to 7. In contract
 * mode, the contract price field is laid out and is enabled only while at least one box is ticked.
 * Otherwise the generic price field is shown and its enabled state is left alone. The constructor
 * builds the components first and then lays them out.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.forms.contract.JContractImageCarePriceField;
import obvatia.forms.customer.IGenericPriceColors;
import obvatia.forms.customer.JGenericPriceField;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.util.ABSResourceBundle;

import java.text.NumberFormat;

import javax.swing.JLabel;

public class ImageCareControls extends ABSGridBagPanel 
{
	private JLabel lblImageCareFor;
	private JABSCheckBox cbLossCharges;
	private JABSCheckBox cbRepair;
	private JABSCheckBox cbResidualValue;
	private JLabel lblPrice;
	protected JGenericPriceField imagePriceField;
	protected JContractImageCarePriceField contractImageCarePriceField;
	/**
	 * Fixed at construction, this flag picks which price field is laid out and whether checkbox
	 * changes toggle enabling.
	 */
	private boolean fromContract;
	
	public ImageCareControls(DTODialogInfo dialogInfo, boolean fromContract) {
		super(dialogInfo);
		this.fromContract = fromContract;

		// initialize must run before jbInit, because the layout adds the components it creates.
		initialize();
		jbInit();
	}
    
    private void initialize() {
    	ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");
    	
    	lblImageCareFor = new JLabel();
    	lblImageCareFor.setText(res.getString("lblImageCareFor_Text"));
    	
    	cbLossCharges = new JABSCheckBox();
    	cbLossCharges.setText(res.getString("cbLossCharges_Text"));
    	// Every checkbox calls the same refresh, so the price field's enabled state follows any
    	// change of selection.
    	cbLossCharges.addActionListener(ev -> refreshImageCarePriceField());

    	cbRepair = new JABSCheckBox();
    	cbRepair.setText(res.getString("cbRepair_Text"));
    	cbRepair.addActionListener(ev -> refreshImageCarePriceField());

    	cbResidualValue = new JABSCheckBox();
    	cbResidualValue.setText(res.getString("cbCharge_Residual_Value"));
    	cbResidualValue.addActionListener(ev -> refreshImageCarePriceField());

    	lblPrice = new JLabel();
    	lblPrice.setText(res.getString("lblPrice_Text"));

    	imagePriceField = new JGenericPriceField(getDialogInfo(), 9);
    	imagePriceField.setParentTitle(res.getString("lblPrice_Text"));
		imagePriceField.setNumberFormat(NumberFormat.getInstance());
    	imagePriceField.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);

    	// Both price fields are created in either mode, even though only one is added to the
    	// panel, so methods here that touch either field never find it null.
    	contractImageCarePriceField = new JContractImageCarePriceField(getDialogInfo(), 9);
    	contractImageCarePriceField.setParentTitle(res.getString("lblPrice_Text"));
    	contractImageCarePriceField.setNumberFormat(NumberFormat.getInstance());
    	contractImageCarePriceField.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
    }
    
    protected void jbInit() {
    	// Because of the post-increments, the label and the loss checkbox share row 1, residual
    	// value takes row 2 and repair row 3, and the price label and field land on row 4.
    	int line = 1;
    	
    	addComponent(lblImageCareFor,line,1);
    	addComponent(cbLossCharges,line++,2);
    	addComponent(cbResidualValue,line++,2);
    	addComponent(cbRepair,line++,2);
    	addComponent(lblPrice,line,1);
    	
    	if (fromContract)	
    		addComponent(contractImageCarePriceField,line,2);
    	else 
    		addComponent(imagePriceField,line,2);
    }
    
	/** Combination values:
	 * 0 - None
	 * 1 - RepairCharge
	 * 2 - LossCharges
	 * 3 - RepairCharge and LossCharges
	 * 4 - Residual value
	 * 5 - Residual value and Repair charge
	 * 6 - Loss charges and residual value
	 * 7 - Repair charge, Loss charges and residual value
	 * 
	 * @return - combination value of the selected options
	 */
    public int getImageCareValue(){
    	// The code is a bit sum with repair 1, loss 2 and residual 4; for example, loss plus
    	// residual gives 2 + 4 = 6. The final else covers the only case left, all three ticked.
    	if (cbLossCharges.isSelected() == false && cbRepair.isSelected() == false && cbResidualValue.isSelected() == false)
    		return 0;
    	else if (cbLossCharges.isSelected() == false && cbRepair.isSelected() == true && cbResidualValue.isSelected() == false)
    		return 1;
    	else if (cbLossCharges.isSelected() == true && cbRepair.isSelected() == false && cbResidualValue.isSelected() == false)
    		return 2;
    	else if (cbLossCharges.isSelected() == true && cbRepair.isSelected() == true && cbResidualValue.isSelected() == false)
    		return 3;
    	else if (cbLossCharges.isSelected() == false && cbRepair.isSelected() == false && cbResidualValue.isSelected() == true)
    		return 4;
    	else if (cbLossCharges.isSelected() == false && cbRepair.isSelected() == true && cbResidualValue.isSelected() == true)
    		return 5;
    	else if (cbLossCharges.isSelected() == true && cbRepair.isSelected() == false && cbResidualValue.isSelected() == true)
    		return 6;
    	else
    		return 7;
    }
    
	/**
	 * @param opt - Controls combinations
	 */
    public void mapObjectToScreenImageCareValues(int opt){
		// Each box is ticked when its bit is present in opt; for example, 5 ticks repair and
		// residual value. Any value outside 0–7 clears all three boxes.
		cbLossCharges.setSelected(opt == 2 || opt == 3 || opt == 6 || opt == 7);
		cbRepair.setSelected(opt == 1 || opt == 3 || opt == 5 || opt == 7);		
		cbResidualValue.setSelected(opt == 4 || opt == 5 || opt == 6 || opt == 7);		
		// Setting the boxes in code fires no action listener here, so the enabled state is
		// refreshed explicitly.
		refreshImageCarePriceField();
    }
    
    protected void refreshImageCarePriceField(){
    	setImageCareFieldEnabled(cbLossCharges.isSelected() || cbRepair.isSelected() || cbResidualValue.isSelected());
    }

    private void setImageCareFieldEnabled(boolean enabled){
		// Only the contract field is toggled; in non-contract mode this does nothing.
		if (fromContract)
			contractImageCarePriceField.setEnabled(enabled);
    }
    
	/**
	 * Minimum and maximum fraction digits are both set to the customer currency's decimals; with 2
	 * decimals, 12.5 shows as 12.50. Only the generic price field is changed.
	 */
	protected void setPriceNumberFormat(ProductListPerCustomer plpc) {
		NumberFormat numberFormat = NumberFormat.getInstance(); 
		numberFormat.setMinimumFractionDigits(plpc.getCustomer().getCurrency().getDecimals());
		numberFormat.setMaximumFractionDigits(plpc.getCustomer().getCurrency().getDecimals());
	   	
		imagePriceField.setNumberFormat(numberFormat);
		imagePriceField.setSpecificPriority(1);
	}
	
	public JContractImageCarePriceField getContractImageCarePriceField() {
		return contractImageCarePriceField;
	}

	public void setAccessLevel(int accessLevel) {
		contractImageCarePriceField.setAccessLevel(accessLevel);
	}
	
	public void disablePriceDiscountFields() {
		contractImageCarePriceField.setEnabled(false);
		// After disabling, an empty field also gets the not-applicable background.
		if ("".equals(contractImageCarePriceField.getText()))
			contractImageCarePriceField.setBackground(IGenericPriceColors.BK_NOT_APPLICABLE);
	}

}
