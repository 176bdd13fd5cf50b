/*
 * Holds the printers assigned to a workstation, ranked by priority, as read-only rows. removeRow
 * closes the gap in priorities left by a deleted printer. addObject fills in each printer's label
 * print engine through the application access manager, using the DTODialogInfo given to the
 * constructor. getValueAt and getValueAtColumn return the same field for each column index.
 * getColumnProperty gives property paths for the first three columns only.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LabelPrintEngine;
import obvatia.bl.applicationaccess.LabelPrinter;
import obvatia.bl.applicationaccess.WorkstationPrinter;
import obvatia.models.POSequenceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.Iterator;

public class WorkstationPrinterTableModel extends POSequenceTableModel {

  ABSResourceBundle res = ABSResourceBundle.getBundle("Workstation_Res");
 	
  /**
   * Supplied by the constructor and passed on to getApplicationAccessMgr. It is transient, so it
   * is left out if the model is serialized.
   */
  private transient DTODialogInfo dialogInfo; 
 
  	public WorkstationPrinterTableModel(DTODialogInfo info) {
		dialogInfo=info;
	}

	/**
	 * Each printer ranked after the deleted one moves up by one. For example, with priorities 1,
	 * 2, 3, deleting 2 turns 3 into 2. The deleted printer itself fails the greater-than test and
	 * so is left alone by the loop.
	 */
	public void removeRow(int row) {
	    
	    WorkstationPrinter wpDeleted =  (WorkstationPrinter)getObjectAt(row);
	    
	    Iterator i = objectList.iterator();
	    
	    while(i.hasNext()){
	    	WorkstationPrinter wp = (WorkstationPrinter)i.next();
	    	if(wp.getPriority() >wpDeleted.getPriority() ){
	    		wp.setPriority((short)(wp.getPriority()-1));
	    		
	    		// Rows flagged 'I' keep that flag. Other renumbered rows are flagged 'U' so that
	    		// the new priority is saved.
	    		if(wp.getDbFlag() != 'I')
	    			wp.setDbFlag('U');
	    		
	    	}	
	    }
	    // The removed printer gets priority -1 before the base class drops the row.
	    wpDeleted.setPriority((short)-1);
	    super.removeRow(row);   
	  }
	
  public Object getValueAt(int row, int col) {
    Object value = null;
    WorkstationPrinter workstationPrinter = (WorkstationPrinter) this.getObjectAt(row);

    switch (col) {
      case 0:
                value = workstationPrinter.getPriority();
                break;
      case 1:
                value = workstationPrinter.getCode();
                break;
          case 2:
            value = workstationPrinter.getDescription();
            break;
      case 3:
            // A printer with no label print engine shows null in the engine column.
            value = (workstationPrinter.getLabelPrintEngine()==null?null:workstationPrinter.getLabelPrintEngine().getDescription());
            break;
      case 4:
          value = ProxyAppServer.getInstance().getSysUserName(workstationPrinter.getSystemUserID());
        break;
      case 5:
          value = workstationPrinter.getTimestamp();
          break;
      case 6:
          value = workstationPrinter.isActive();
          break;
         
    }
    return value;
  }

  /**
   * Writes are ignored, in line with isCellEditable returning false.
   */
  public void setValueAt(Object value, int row, int col) {
    //Not possible to change values.
  }

  public boolean isCellEditable(int row, int col) {
    return false;
  }

  public int getColumnCount() {
      return 7;
  }

  public String getColumnName(int col) {
    String name = "";
    switch (col) {
      case 0:
        name = res.getString("colPriority");
        break;
      case 1:
        name = res.getString("colPrinter_Code");
        break;
      case 2:
        name = res.getString("colDescription");
        break;
      case 3:
          name = res.getString("colEngine");
          break;
	      case 4:
	          name = res.getString("colSystem_User_ID");
	          break;
	      case 5:
	    	  name = res.getString("colTimestamp");
	          break;
      case 6:
          name = res.getString("colActive");
          break;
        
    }
    return name;
  }

  public Class getColumnClass(int col) {
    Class columnClass;
    switch (col) {
      case 0:
        columnClass = Long.class;
        break;
      case 1:
          columnClass = String.class;
          break;
        case 2:
              columnClass = String.class;
              break;
        case 3:
              columnClass = String.class;
              break;
        case 4:
	              columnClass = String.class;
	              break;
        case 5:
            columnClass = java.sql.Timestamp.class;
            break;
        case 6:
            columnClass = Boolean.class;
            break;
        
        default:
            columnClass = String.class;
        	break;
    }
    return columnClass;
  }
  
  /**
   * Columns 0 to 2 map to the property names "priority", "labelprinter.code" and
   * "labelprinter.description"; every other column returns null.
   */
  public String getColumnProperty(int col)  {
	    String property = null;
	    switch ( col )  {
	      case 0:
	              property= "priority";
	              break;
	      case 1:
	            property= "labelprinter.code";
	            break;
	        case 2:
	            property= "labelprinter.description";
	            break;  
	    }
	    return property;
	  }
  
  /**
   * Same column mapping as getValueAt, but a missing engine makes column 3 throw. Any
   * NullPointerException is swallowed, so the cell value stays null.
   */
  protected Object getValueAtColumn( IPOChild poChild, int col )  {
  	WorkstationPrinter wp = (WorkstationPrinter) poChild;
  	Object value=null;

  	try {
  		switch ( col ) {
  		case 0:
  			value= wp.getPriority();
  			break;
  		case 1:
  			value= wp.getCode();
  			break;
  		case 2:
  			value= wp.getDescription();
  			break;
  		case 3:
  			value= wp.getLabelPrintEngine().getDescription();
  			break;
  		case 4:
  			value= ProxyAppServer.getInstance().getSysUserName(wp.getSystemUserID());
  			break;
  		case 5:
  			value= wp.getTimestamp();
  			break;
  		case 6:
  			value= wp.isActive();
  			break;
  		}
  	}
  	catch ( NullPointerException e ) {}
  	return value;
  }
  
  /**
   * If the printer has no engine, the label printer is fetched using the printer's own ID and its
   * engine is copied over. The engine is then fetched again by its ID and replaces the current
   * reference.
   */
  public void addObject(Object obj) throws TableModelConstraintException {
	  WorkstationPrinter wp = (WorkstationPrinter)obj;
	  
	  try {
		if(wp.getLabelPrintEngine()==null){
			LabelPrinter lp = (LabelPrinter)ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getLabelPrinter(wp.getID());
			wp.setLabelPrintEngine(lp.getLabelPrintEngine());
		 
		}
		LabelPrintEngine eng = (LabelPrintEngine)ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getLabelPrinteEngine(wp.getLabelPrintEngine().getID());
		wp.setLabelPrintEngine(eng);
		
		
	} catch (Exception ex) {
		// Any failure in the lookups is passed to ExceptionHandler and is not rethrown.
		ExceptionHandler.handle(ex);
	}
	  
	  // Reached even when a lookup failed, so a printer can be added with no engine or with the
	  // one it already had.
	  super.addObject(obj);
  }

/**
 * Returns the DTODialogInfo given to the constructor; addObject uses it for both lookups.
 */
public  DTODialogInfo getDialogInfo(){
	return dialogInfo;
}


  
  
  
}
