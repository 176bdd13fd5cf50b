package obvatia.models.customer;

import obvatia.swing.table.ABSPOTableModel;

import java.util.List;

public class PaymentTermsComboModel extends ABSPOTableModel {

	public PaymentTermsComboModel(List data) {
		super(data);
	}
}
