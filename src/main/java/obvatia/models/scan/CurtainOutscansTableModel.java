package obvatia.models.scan;

import obvatia.swing.table.ABSPOTableModel;

public class CurtainOutscansTableModel extends ABSPOTableModel {
}
