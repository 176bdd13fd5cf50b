/*
 * Table of the label layout engines under a parent, where only the interface code and the default
 * flag can be edited, and each accepted edit marks the row for update. Setting the default flag on
 * one engine clears it on every other row. Clearing it is refused, with a warning dialog over the
 * panel given to setParentPanel, when no other engine is default. getValueAt and getValueAtColumn
 * read the same six columns; the second turns null references into null cells.
 */
package obvatia.models.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.garment.LabelLayoutEngine;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * <p>Description: Label Layout Engine table model.</p>
 */
public class LabelLayoutEngineTableModel extends ABSPOChildTableModel {
  ABSResourceBundle res;
  public LabelLayoutEngineTableModel() {
    res= ABSResourceBundle.getBundle("LabelLayoutEngine_Res");
  }
  /**
   * Named indexes for the first four columns; columns 4 and 5 (user and timestamp) use bare
   * numbers in every switch.
   */
  public static final int ENGINE_CODE= 0;
  public static final int ENGINE_DESC= 1;
  public static final int INTERFACE_CODE= 2;
  public static final int DEFAULT_ENGINE= 3;
  /**
   * Parent for the warning dialog. If setParentPanel was never called it is null, and JOptionPane
   * then uses a default frame.
   */
  private JPanel panel;
  public void setParentPanel(JPanel panel) {
    this.panel= panel;
  }

  public Object getValueAt(int row, int col) {
    LabelLayoutEngine engine=(LabelLayoutEngine)getObjectAt(row);
    switch (col) {
    case ENGINE_CODE:
      // An engine without a print engine shows an empty code and description instead of failing.
      return engine.getLabelPrintEngine()==null?null:Long.valueOf(engine.getLabelPrintEngine().getID());
    case ENGINE_DESC:
      return engine.getLabelPrintEngine()==null?null:engine.getLabelPrintEngine().getDescription();
    case INTERFACE_CODE:
      return (engine.getInterfaceCode()==null)?null:engine.getInterfaceCode();
    case DEFAULT_ENGINE:
      return Boolean.valueOf(engine.isDefaultLabelLayoutEngine());
    case 4:
      return ProxyAppServer.getInstance().
          getSysUserName(engine.getSystemUserID());
    case 5:
      return engine.getTimestamp();
    }
    return null;
  }
  public void setValueAt(Object value, int row, int col) {
    LabelLayoutEngine engine= (LabelLayoutEngine)getObjectAt(row);
    switch (col) {
    case INTERFACE_CODE:
        // Interface codes are cut to their first 12 characters; a 15-character entry keeps 12.
        if(value.toString().length() > 12)
            value = value.toString().substring(0, 12);

      engine.setInterfaceCode((String)value);
      break;
    case DEFAULT_ENGINE:
      // The new flag is stored first, so the scan below already sees this engine as not default.
      engine.setDefaultLabelLayoutEngine(((Boolean)value).booleanValue());
      //check if at least one engine was definied as default
      if (!engine.isDefaultLabelLayoutEngine()){
        // Looks for any remaining default; because this engine was just cleared, only another
        // engine can be found.
        List dataArray= getDataArray();
        Iterator it=dataArray.iterator();
        boolean bDefaultExist=false;
        while (it.hasNext()){
          LabelLayoutEngine le= (LabelLayoutEngine)it.next();
          if(le.isDefaultLabelLayoutEngine()){
            bDefaultExist=true;
          }
        }
        if(!bDefaultExist){
          JOptionPane.showMessageDialog(panel,res.getString("msgAt_least_one_engine"),res.getString("msgWarning"),JOptionPane.WARNING_MESSAGE);
          //reset value
          engine.setDefaultLabelLayoutEngine(true);

          return;
        }

      }
      // Also reached after a clear that was allowed, but only a flag set to true enters this
      // block.
      if (engine.isDefaultLabelLayoutEngine()){
        //clear the default flag of all other engines
        List dataArray= getDataArray();
        Iterator it=dataArray.iterator();
        while (it.hasNext()){
          LabelLayoutEngine le= (LabelLayoutEngine)it.next();
          // Other engines lose the default flag; rows flagged 'I' keep 'I' instead of being
          // switched to 'U'.
          if(le.isDefaultLabelLayoutEngine()&&!le.equals(engine)){
            le.setDefaultLabelLayoutEngine(false);
            if(le.getDbFlag()!='I') le.setDbFlag('U');
            // Fired once for each engine that was cleared, so the view shows the default moving.
            fireTableDataChanged();
          }
        }


      }

      break;
    }
    // Every accepted edit marks this row 'U' unless it is an 'I' row, and records that the model
    // was edited.
    if(engine.getDbFlag()!='I')
        engine.setDbFlag('U');
    isAnythingEdited=true;
  }

  public boolean isCellEditable(int row, int col) {
    // Only the interface code and the default flag can be edited; all other columns are read-only.
    if(col == INTERFACE_CODE || col == DEFAULT_ENGINE)
      return true;
    return false;
  }

  public int getColumnCount() {
    return 6;
  }

  public String getColumnName(int col) {
    switch (col) {
    case ENGINE_CODE:
      return res.getString("colCode");
    case ENGINE_DESC:
      return res.getString("colDescription1");
    case INTERFACE_CODE:
      return res.getString("colInterface_Code");
    case DEFAULT_ENGINE:
      return res.getString("colDefault");
    case 4:
      return res.getString("colSystem_User_ID");
    case 5:
      return res.getString("colTimestamp");
    }
    return "";
  }

  public Class getColumnClass(int col) {
    switch (col) {
    case ENGINE_CODE:
      return Long.class;
    case ENGINE_DESC:
      return String.class;
    case INTERFACE_CODE:
      return String.class;
    case DEFAULT_ENGINE:
      return Boolean.class;
    case 4:
      return String.class;
    case 5:
      return Timestamp.class;
    }
    return String.class;
  }
  /**
   * Maps the two editable columns to their property names; every other column gets null.
   */
  public String getColumnProperty(int col){
    switch (col) {
    case ENGINE_CODE:
      return null;
    case ENGINE_DESC:
      return null;
    case INTERFACE_CODE:
      return "interfaceCode";
    case DEFAULT_ENGINE:
      return "defaultLabelLayoutEngine";
    case 4:
      return null;
    case 5:
      return null;
    }
    return null;

  }
   /**
    * Same six columns as getValueAt but without null checks. A NullPointerException, for example
    * from an engine with no print engine, becomes a null cell.
    */
   protected Object getValueAtColumn(IPOChild parent, int col){
       LabelLayoutEngine ll = (LabelLayoutEngine) parent;
       try{
       switch (col) {
        case ENGINE_CODE:
          return Long.valueOf(ll.getLabelPrintEngine().getID());
        case ENGINE_DESC:
          return ll.getLabelPrintEngine().getDescription();
        case INTERFACE_CODE:
          return ll.getInterfaceCode();
          case DEFAULT_ENGINE:
              return ll.isDefaultLabelLayoutEngine();
        case 4:
          return ProxyAppServer.getInstance().getSysUserName(ll.getSystemUserID());
        case 5:
          return ll.getTimestamp();
        }
        return null;
       }catch(NullPointerException e){
           return null;
       }
   }
}
