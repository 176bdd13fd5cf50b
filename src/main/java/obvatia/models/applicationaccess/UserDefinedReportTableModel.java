package obvatia.models.applicationaccess;

import obvatia.swing.table.ABSPOTableModel;

// SKELETON
public class UserDefinedReportTableModel extends ABSPOTableModel {
}
