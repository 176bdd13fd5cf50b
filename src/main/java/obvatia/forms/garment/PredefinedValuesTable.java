/*
 * Shows a characteristic's predefined values as an editable two-column table of sequence number
 * and value, loading and deleting the rows through the garment manager on the application server.
 * The panel supplies data access and a two-column layout. Three inner table models each present
 * the same CharacteristicPredefValue rows for a different kind of value: plain numbers, numbers
 * typed in scientific notation, and text. In each model only the value column reports itself as
 * editable, and all headers come from the same resource bundle.
 */
package obvatia.forms.garment;

import obvatia.bl.garment.Characteristic;
import obvatia.bl.garment.CharacteristicPredefValue;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSScientificNumberTextField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.AmountCellRenderer;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.RealCellEditor;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.Collection;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class PredefinedValuesTable extends JABSTablePanel {
  private ABSResourceBundle res = ABSResourceBundle.getBundle("Characteristics_Res");                                        
  RealCellEditor numberCellEditor;
  AmountCellRenderer amountCellRenderer;
  
  /**
   * Copies the dialog info and access level from the parent presentation object, so this panel
   * works with the same settings as the form that owns it, and switches off sorting on the table.
   */
  public PredefinedValuesTable(JABSPresentationObject parent) {
    super(parent.getDialogInfo(), true, 0, true, true);
    table.setSortingAllowed(false);
    setTitle(res.getString("Predefined_Values"));
    setParentPresentationObject(parent);
    setAccessLevel(parent.getAccessLevel());
  }

  @Override
  public Collection getCollection(SelectionCriteria conditions) throws Exception {
    // Loading and deleting go through the garment manager typed as CharacteristicPredefValue, the
    // same type the inner models cast their rows to.
    return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericGetAll(conditions, CharacteristicPredefValue.class);
  }

  /**
   * Deletes one stored predefined value by its ID; any server error is thrown on to the caller as
   * an Exception.
   */
  @Override
  public void deleteRecord(long id) throws Exception {
    ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericDelete(id, CharacteristicPredefValue.class);
  }

  @Override
  protected DataEntryFormIC createDataEntryDialog() throws Exception {
    return null;
  }

  @Override
  protected IABSTableModel initTableModel() {
    return null;
  }
  
  /**
   * Builds two columns bound to model columns 0 and 1, 100 and 350 pixels wide, which match the
   * sequence-number and value columns that every inner model exposes.
   */
  @Override
  protected TableColumnModel initTableColumnModel() {
    TableColumnModel tcm = new DefaultTableColumnModel();
    tcm.addColumn(new TableColumn(0, 100));
    tcm.addColumn(new TableColumn(1, 350));
    return tcm;
  }
  
  /**
   * Model for plain numeric values: column 1 is declared as Double, and values are read and
   * written as Double objects.
   */
  public class CharacteristicPredefinedNumberValuesModel extends ABSPOTableModel {
    private ABSResourceBundle res = ABSResourceBundle.getBundle("Characteristics_Res");

    public Object getValueAt(int row, int col) {
      CharacteristicPredefValue characteristicPredefValue =
                (CharacteristicPredefValue)getObjectAt(row);
      Object o = null;
      switch (col) {
        case 0:
          o = characteristicPredefValue.getSequenceNumber();
          break;
        case 1:
          // The stored number is converted with doubleValue() so the cell value is a Double,
          // matching getColumnClass; a missing number leaves the cell value null.
          o = (characteristicPredefValue.getNumberValue() == null ? null : characteristicPredefValue.getNumberValue().doubleValue());
          break;
      }
      return o;
    }

    public boolean isCellEditable(int row, int col) {
      return (col == 1);
    }

    public void setValueAt(Object value, int row, int col) {
      CharacteristicPredefValue characteristicPredefValue = (CharacteristicPredefValue)getObjectAt(row);
      switch (col) {
        case 0:
          // Any value that is not an Integer, including null, sets the sequence number to 0, even
          // though column 0 reports itself as not editable.
          int seqNr = 0;
          if (value instanceof Integer)
            seqNr = ((Integer)value).intValue();
          characteristicPredefValue.setSequenceNumber(seqNr);
          break;
        case 1:
          // The cast accepts only a Double or null: null clears the stored number, and any other
          // type throws ClassCastException.
          characteristicPredefValue.setNumberValue((Double)value);
          break;
      }
    }

    public int getColumnCount() {
      return 2;
    }

    public String getColumnName(int col) {
      String s = "";
      switch (col) {
       case 0: s = res.getString("Sequence_Number"); break;
       case 1: s = res.getString("Value"); break;
      }
      return s;
    }

    @SuppressWarnings("unchecked")
    public Class getColumnClass(int col) {
      // Unknown column indexes fall back to String here, while getValueAt returns null and
      // getColumnName returns an empty string for them.
      Class c = null;
      switch (col) {
       case 0: c = Integer.class; break;
       case 1: c = Double.class; break;
       default: c = String.class; break;
      }
      return c;
    }
  }
  
    /**
     * Model for numbers entered in scientific notation: the value column is declared as String,
     * and each edit is parsed back into a number before it is stored.
     */
    public class CharacteristicPredefinedScientificNumberValuesModel extends ABSPOTableModel {
    private ABSResourceBundle res = ABSResourceBundle.getBundle("Characteristics_Res");

    public Object getValueAt(int row, int col) {
      CharacteristicPredefValue characteristicPredefValue =
                (CharacteristicPredefValue)getObjectAt(row);
      Object o = null;
      switch (col) {
        case 0:
          o = characteristicPredefValue.getSequenceNumber();
          break;
        case 1:
          o = (characteristicPredefValue.getNumberValue() == null ? null : characteristicPredefValue.getNumberValue());
          break;
      }
      return o;
    }

    public void setValueAt(Object value, int row, int col) {
      CharacteristicPredefValue characteristicPredefValue = (CharacteristicPredefValue)getObjectAt(row);
      switch (col) {
        case 0:
          int seqNr = 0;
          if (value instanceof Integer)
            seqNr = ((Integer)value).intValue();
          characteristicPredefValue.setSequenceNumber(seqNr);
          break;
        case 1:
          // A null edit clears the number. Otherwise the text form of the value is parsed by a
          // scientific-number text field whose width is the 14-character length of the sample
          // pattern, and that field's double result is stored.
          if (value == null) 
            characteristicPredefValue.setNumberValue(null);
          else
            characteristicPredefValue.setNumberValue(new JABSScientificNumberTextField(String.valueOf(value), ("9.99999999E-99").length()).getDoubleValue());
          break;
      }
    }

    public boolean isCellEditable(int row, int col) {
      return (col == 1);
    }   
    
    public int getColumnCount() {
      return 2;
    }

    public String getColumnName(int col) {
      String s = "";
      switch (col) {
       case 0: s = res.getString("Sequence_Number"); break;
       case 1: s = res.getString("Value"); break;
      }
      return s;
    }

    @SuppressWarnings("unchecked")
    public Class getColumnClass(int col) {
      Class c = null;
      switch (col) {
       case 0: c = Integer.class; break;
       case 1: c = String.class; break;
       default: c = String.class; break;
      }
      return c;
    }
  }
    
  /**
   * Model for text values, which reads and writes the string value of each row.
   */
  public class CharacteristicPredefinedStringValuesModel extends ABSPOTableModel {
    private ABSResourceBundle res = ABSResourceBundle.getBundle("Characteristics_Res");
    public Object getValueAt(int row, int col) {
      CharacteristicPredefValue characteristicPredefValue =
                (CharacteristicPredefValue)getObjectAt(row);
      Object o = null;
      switch (col) {
        case 0:
          o = characteristicPredefValue.getSequenceNumber();
          break;
        case 1:
          o = characteristicPredefValue.getStringValue();
          break;
      }
      return o;
    }

    public boolean isCellEditable(int row, int col) {
      return (col == 1);
    }

    public void setValueAt(Object value, int row, int col) {
      CharacteristicPredefValue characteristicPredefValue = (CharacteristicPredefValue)getObjectAt(row);
      switch (col) {
        case 0:
          int seqNr = 0;
          if (value instanceof Integer)
            seqNr = ((Integer)value).intValue();
          characteristicPredefValue.setSequenceNumber(seqNr);
          break;
        case 1:
          // A non-null value is stored in its String.valueOf form; for example, an Integer 12
          // becomes the text 12.
          characteristicPredefValue.setStringValue(String.valueOf(value));
          break;
      }
    }

    public int getColumnCount() {
      return 2;
    }

    public String getColumnName(int col) {
      String s = "";
      switch (col) {
       case 0: s = res.getString("Sequence_Number"); break;
       case 1: s = res.getString("Value"); break;
      }
      return s;
    }

    @SuppressWarnings("unchecked")
    public Class getColumnClass(int col) {
      Class c = null;
      switch (col) {
       case 0: c = Integer.class; break;
       case 1: c = String.class; break;
       default: c = String.class; break;
      }
      return c;
    }
  }
}
