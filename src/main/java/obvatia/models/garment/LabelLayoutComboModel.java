/*
 * Two-column combo model that lists label layouts by code and description, with the base class's
 * nullValue entry shown as an empty row.
 */
package obvatia.models.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.LabelLayout;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class LabelLayoutComboModel extends ABSPOTableModel {

  ABSResourceBundle res;

  public LabelLayoutComboModel() {
  }

  public int getColumnCount() {
    return 2;
  }

  public String getColumnName(int col) {
    // The bundle is fetched again on every header request rather than kept from an earlier call.
    res= ABSResourceBundle.getBundle("LabelLayout_Res");
    switch (col) {
    case 0:
      return res.getString("lblCode_Text");
    case 1:
      return res.getString("lblDescription_Text");
    }
    return null;
  }

  public Object getValueAt(int row, int col) {
    //the null entry shows no values
    PersistentObject objectAt= (PersistentObject)getObjectAt(row);
        // The nullValue placeholder from the base class returns null for both columns before any
        // cast, so it is never cast to LabelLayout.
        if(objectAt.equals(nullValue))
        return null;


    switch (col) {
    case 0:
      return ((LabelLayout) getObjectAt(row)).getCode();
    case 1:
      return ((LabelLayout) getObjectAt(row)).getDescription();
    }
    return null;
  }
}
