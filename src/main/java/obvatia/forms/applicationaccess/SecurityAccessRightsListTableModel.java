package obvatia.forms.applicationaccess;

import obvatia.swing.table.ABSPOTableModel;

// SKELETON
public class SecurityAccessRightsListTableModel extends ABSPOTableModel {
}
