package obvatia.models.applicationaccess;

import obvatia.swing.table.ABSPOTableModel;

// SKELETON
public class IDCodeRangeTableModel extends ABSPOTableModel {
}
