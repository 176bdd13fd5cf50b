package obvatia.models.customer;

import obvatia.swing.table.ABSPOTableModel;

import java.util.List;

public class SequenceComboModel extends ABSPOTableModel {

	public SequenceComboModel(List data) {
		super(data);
	}
}
