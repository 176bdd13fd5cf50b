package obvatia.models.plant;

import obvatia.swing.table.ABSPOTableModel;

// SKELETON
public class SearchEmployeeTableModel extends ABSPOTableModel {
}
