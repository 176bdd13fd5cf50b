/*
 * Shows a list of Cluster objects, handed to the base model at construction, as code and
 * description columns for a combo box.
 */
package obvatia.models.customer;

import obvatia.bl.customer.Cluster;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

import java.util.ArrayList;

/**
 * Model table to hold Cluster code descriptions shown in combo.
 */
public class ClusterComboModel extends ABSCodeDescriptionTableModel{        
    public ClusterComboModel(ArrayList clusters) {
    super(clusters);
  }
    
    @Override
   public Object getValueAt(int row, int col){
       switch(col){
           case 0: return ((Cluster)getObjectAt(row)).getCode();
           case 1: return ((Cluster)getObjectAt(row)).getDescription();
           default: return null;
        } 
    }
    
    
    
}
