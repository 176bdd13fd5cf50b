package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class ProductListPerCustomerForm extends JDialog {

	public ProductListPerCustomerForm(DTODialogInfo dialogInfo, int accessLevel, JFrame frame) {
		super(frame);
	}
}
