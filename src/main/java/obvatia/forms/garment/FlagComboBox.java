/*
 * Fills a flag selector from the garment manager on the application server, using one of several
 * queries. Each refresh variant builds its filter, runs the query, and hands the resulting list to
 * the shared table model in a finally block. A failed call is reported through ExceptionHandler.
 * The removeAutoFlags method and the get/setDataArray pair work directly on the model's current
 * list. Because of that, callers can filter or swap the contents without a new server call.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.Flag;
import obvatia.models.POCodeMLDescriptionTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Combo box for selecting flags
 *
 * @see JABSComboBox
 */

public class FlagComboBox extends JABSComboBox {
  // variables declaration
  private POCodeMLDescriptionTableModel model;
  /**
   * When true, the refresh(flagType) and refresh(flagType, plantID) variants add an extra
   * criterion against non-selectable automatic flags. It must be set before those calls to take
   * effect.
   */
  private boolean excludeNoSelectableAF = false;
  //~ Constructors -------------------------------------------------------------

  //--------------------------------------------------------------------------
  public FlagComboBox(DTODialogInfo dialogInfo,POCodeMLDescriptionTableModel model) {
    super(dialogInfo, model);
    this.model = model;
  }

  
  //--------------------------------------------------------------------------
  public static FlagComboBox createComboBox(DTODialogInfo dialogInfo)
  {
    // Each combo gets its own fresh model, which the constructor also keeps as the field used by
    // every refresh.
    POCodeMLDescriptionTableModel model = new POCodeMLDescriptionTableModel();
    return new FlagComboBox(dialogInfo, model);
  }
  
  public void setExcludeNoSelectableAF(boolean excludeAF) {
	  excludeNoSelectableAF = excludeAF;
  }
  
  //--------------------------------------------------------------------------
  public void refresh() {
    List<Flag> lines = null;
    try {
      // A null criteria object asks for every Flag with no filtering by type.
      lines = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericGetAll(null, Flag.class);
    } 
    catch (Exception ex) {
      ExceptionHandler.handle(ex);
      return;
    } finally {
      // This runs even after the catch returns, so on failure the model is handed a null list
      // instead of keeping the previous rows.
      model.setDataArray(lines);
    }   
  }
  
  
  /**
   * Restricts the query to one flag type and passes flagID to the server query, which filters out
   * automatic flags.
   */
  public void refreshWithNoAutomflags(int flagType, long flagID) {
	    List<Flag> lines = null;
	    try {
	    	SelectionCriteria sc = new SelectionCriteria();
	    	sc.addCondition("flagType", SelectionCriteria.EQUAL, flagType, SelectionCriteria.AND);
	      lines = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getAllNoAutomaticFlags(sc, flagID);
	    } 
	    catch (Exception ex) {
	      ExceptionHandler.handle(ex);
	      return;
	    } finally {
	      model.setDataArray(lines);
	    }   
	  }  
  
    
  //--------------------------------------------------------------------------
	public void refresh(int flagType) {
		List<Flag> lines = null;
		try {
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("flagType", SelectionCriteria.EQUAL, flagType, SelectionCriteria.AND);
			// The criterion carries the string "null" as its value. Only the criterion name tells
			// the server what to exclude.
			if (excludeNoSelectableAF) sc.addCondition("excludeNoSelectableAutoFlags", SelectionCriteria.EQUAL, "null", SelectionCriteria.AND);
			lines = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericGetAll(sc, Flag.class);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return;
		} finally {
			model.setDataArray(lines);
		}
	}

	public void refresh(int flagType, long plantID) {
		List<Flag> lines = null;
		try {
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("flagType", SelectionCriteria.EQUAL, flagType, SelectionCriteria.AND);
			// NOEQUAL with the plant id keeps only flags of this type whose plant-specific options
			// are not already defined for that plant.
			sc.addCondition("plantFlagOptionsDefinedForPlant", SelectionCriteria.NOEQUAL, plantID, SelectionCriteria.AND);
			if (excludeNoSelectableAF) sc.addCondition("excludeNoSelectableAutoFlags", SelectionCriteria.EQUAL, "null", SelectionCriteria.AND);
			lines = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericGetAll(sc, Flag.class);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return;
		} finally {
			model.setDataArray(lines);
		}
	}
  
  
  /**
   * Wraps the single form name in a one-element list and delegates, so both overloads share one
   * query path.
   */
  public void refresh(int flagType, String formName, boolean selectable) {
	    ArrayList formNames = new ArrayList();
	    formNames.add(formName);
	    refresh(flagType, formNames, selectable);
  }
  
  public void refresh(int flagType, ArrayList formNames, boolean selectable) {
	    ArrayList lines = null;
	    try {
	    	// The int type is narrowed to short for the server call. The trailing false is passed
	    	// through unchanged.
	    	lines = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getAllSelectableFlagsForDialog((short)flagType, formNames, selectable, false);
	    } 
	    catch (Exception ex) {
	      ExceptionHandler.handle(ex);
	      return;
	    } finally {
	      model.setDataArray(lines);
	    }   
	  }
  
  
  public void removeAutoFlags() {
	  if (model.getDataArray() == null) return;
	  // Removing from a shallow clone leaves the model's own list untouched until the filtered
	  // copy is set back. The cast requires the model to hold an ArrayList.
	  List lines = (List)((ArrayList)model.getDataArray()).clone();
	  Iterator it = lines.iterator();
	  while(it.hasNext()) {
		  Flag flag = (Flag) it.next();
		  // Only flags that are both automatic and not selectable are dropped. An automatic flag
		  // that is still selectable stays in the list.
		  if (flag.isAutoFlag() && flag.isAutoNotSelectableFlag()) {
			  it.remove();
		  }
	  }
	  model.setDataArray(lines);
  }
  
  //--------------------------------------------------------------------------
  public List<Flag> getDataArray()
  {
	  return model.getDataArray();
  }
  
  //--------------------------------------------------------------------------
  public void setDataArray(List<Flag> allFlags)
  {
	  model.setDataArray(allFlags);
  }
}
