package obvatia.models.scan;

import obvatia.swing.table.ABSPOTableModel;

public abstract class MultiReadBatchContentsTableModel extends ABSPOTableModel {
}
