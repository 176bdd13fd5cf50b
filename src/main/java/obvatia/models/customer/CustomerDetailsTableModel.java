package obvatia.models.customer;

import obvatia.swing.table.ABSPOTableModel;

public class CustomerDetailsTableModel extends ABSPOTableModel {
}
