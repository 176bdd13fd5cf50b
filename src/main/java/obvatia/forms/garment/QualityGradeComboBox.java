/*
 * Shows quality grades in a combo box, loading rows from the garment manager on the application
 * server; the work-order-reservation list comes from the scan manager and the batch-issue list
 * from the batch-issue manager. Instances are made only through createComboBox, which builds the
 * model, optionally loads grades and installs the model. Two lists are cached between calls, the
 * full grade list and the non-defect list, and the refresh methods put a cached list back into the
 * shared model instead of reloading it. setDataArray clears both caches. Load failures go to
 * ExceptionHandler and leave the model's earlier rows, except in refreshForIssueWorkOrdersInBatch,
 * which empties the model first.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.QualityGrade;
import obvatia.models.garment.QualityGradeComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QualityGradeComboBox extends JABSComboBox {
	
	/**
	 * Single model shared by every load path; each refresh replaces its data array instead of
	 * creating a new model.
	 */
	private QualityGradeComboModel cmbModel;
	
	  /**
	   * Cache of the non-defect grade list filled by refreshOnlyForNewAndUsed; once non-null,
	   * later calls reuse it and refreshOnlyForNewAndUsed(boolean) returns at once, so <All> is
	   * added only on the first load.
	   */
	  List<QualityGrade> dataArrayNewAndUsed = null;
	  /**
	   * Non-null means the full grade list has already been loaded or set, so refresh() and
	   * refresh(boolean) do not reload it.
	   */
	  List<QualityGrade>  dataArrayAllGrades = null;


	  /**
	   * Private so callers go through createComboBox, which fills and installs the model after
	   * construction.
	   */
	  private QualityGradeComboBox(DTODialogInfo dialogInfo , QualityGradeComboModel cmbModel) {
	    super(dialogInfo, cmbModel);
	    this.cmbModel=cmbModel;
	  }

	  public static QualityGradeComboBox createComboBox(DTODialogInfo dialogInfo) {
	    return createComboBox(dialogInfo, false);
	  }

	  public static QualityGradeComboBox createComboBox(DTODialogInfo dialogInfo, boolean oneColumn) {
	    return createComboBox(dialogInfo, oneColumn, true);
	  }

	  /**
	   * With populateOnCreate false the model gets a null array, so a later refresh call decides
	   * which grades are shown.
	   */
	  public static QualityGradeComboBox createComboBox(DTODialogInfo dialogInfo,
	      boolean oneColumn, boolean populateOnCreate) {
	    QualityGradeComboModel cmbModel = new QualityGradeComboModel(oneColumn);
	    QualityGradeComboBox cmb = new QualityGradeComboBox(dialogInfo, cmbModel);
	    // Table sorting is turned off here, and again by each refresh method.
	    cmb.table.setSortingAllowed(false);
	    if (populateOnCreate) {
	      try {
	        // Example: createComboBox(info, true, true) sends criteria with doNotLoadDescriptions
	        // = true, while with oneColumn false the criteria stay null and every grade is
	        // requested.
	        SelectionCriteria sc = null;
	        if (oneColumn) {
	          sc = new SelectionCriteria();
	          sc.addCondition("doNotLoadDescriptions", SelectionCriteria.EQUAL, Boolean.valueOf(true), SelectionCriteria.AND);
	        }
	        List<QualityGrade> dataArray = ProxyAppServer.getInstance()
	            .getGarmentMgr(dialogInfo).genericGetAll(sc, QualityGrade.class);
	        cmbModel.setDataArray(dataArray);
	      } catch (Exception ex) {
	        // On failure the model is still installed below, just without the loaded data.
	        ExceptionHandler.handle(ex);
	      }
	    } else {
	      cmbModel.setDataArray(null);
	    }
	    cmb.setModel(cmbModel);
	    return cmb;
	  }


	  /**
	   * Loads every grade once. Later calls put the cached list back into the model until
	   * setDataArray(ArrayList) clears the cache.
	   */
	  public void refresh() {
		  if(dataArrayAllGrades !=null) {
			  cmbModel.setDataArray(dataArrayAllGrades);
			  return;
		  }
	    table.setSortingAllowed(false);
	    try {
	        // Stored before being shown so later refresh(), refresh(SelectionCriteria) and
	        // refresh(boolean) calls reuse it; null criteria request every grade.
	        dataArrayAllGrades = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
	        .genericGetAll(null, QualityGrade.class);
	      cmbModel.setDataArray(dataArrayAllGrades);
	    } catch (Exception ex) {
	      ExceptionHandler.handle(ex);
	    }
	    setModel(cmbModel);
	    
	  }
	  
	  /**
	   * Replaces the rows with a caller-supplied list and drops both caches, so the next refresh
	   * or refreshOnlyForNewAndUsed goes back to the server.
	   */
	  public void setDataArray(ArrayList list) {
		  dataArrayNewAndUsed=null;
		  dataArrayAllGrades=null;
		  cmbModel.setDataArray(list);
	  }
	  
	  
      /**
       * When the full list is cached, sc is ignored and the cached list is put back into the
       * model. The list loaded with sc may hold only some grades, so it is not cached.
       */
      public void refresh(SelectionCriteria sc) {
		  if(dataArrayAllGrades !=null) {
			  cmbModel.setDataArray(dataArrayAllGrades);
			  return;
		  }
	    table.setSortingAllowed(false);
	    try {
	        List<QualityGrade> dataArray = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
	        .genericGetAll(sc, QualityGrade.class);
	      cmbModel.setDataArray(dataArray);
	    } catch (Exception ex) {
	      ExceptionHandler.handle(ex);
	    }
	    setModel(cmbModel);
	    
	  }

	  /**
	   * Enabling addition of <All> which is very usual for Grade (see inquiry for stock quantities)
	   * @param addAll
	   */
	  public void refresh(boolean addAll) {
	    try {
	      // Once the full list is cached this returns without touching the model, so the <All> row
	      // is appended only on the load that fills the cache.
	      if(dataArrayAllGrades !=null) {
				  return;
			  }
	      refresh();
	      addAllItem(addAll);
	    }
	    catch (Exception ex) {
	      ExceptionHandler.handle(ex);
	    }
	  }

	  public List getDataArray() {
	    return cmbModel.getDataArray();
	  }

	  /**
	   * Loads grades whose defectItem is not "Y" and reuses the cached list after the first
	   * successful load.
	   */
	  public void refreshOnlyForNewAndUsed() {
		  if(dataArrayNewAndUsed !=null) {
			  cmbModel.setDataArray(dataArrayNewAndUsed);
			  return;
		  }
	    table.setSortingAllowed(false);
	    try {
	    	SelectionCriteria sc=new SelectionCriteria();
	    	sc.addCondition("defectItem", SelectionCriteria.NOEQUAL, "Y", SelectionCriteria.AND);
	    	// A one-column model shows no descriptions, so the server is told not to load them.
	    	if(cmbModel.getColumnCount()==1) {
	    		sc.addCondition("doNotLoadDescriptions", SelectionCriteria.EQUAL, Boolean.valueOf(true), SelectionCriteria.AND);
	    	}
	      dataArrayNewAndUsed = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericGetAll(sc,QualityGrade.class);
	      cmbModel.setDataArray(dataArrayNewAndUsed);
	    }
	    catch (Exception ex) {
	      ExceptionHandler.handle(ex);
	    }
	    setModel(cmbModel);
	  }
	  
	  public void refreshOnlyForNewAndUsed(boolean addAll) {
		  if(dataArrayNewAndUsed !=null) {
			  return;
		  }
		  refreshOnlyForNewAndUsed();
		  addAllItem(addAll);
	  }

	  /**
	   * Selects the first grade in model order marked as default; with no such grade, or an empty
	   * or null list, the selection is left unchanged.
	   */
	  public void setDefaultQualityGrade() {
	    List<QualityGrade> data = cmbModel.getDataArray();
	    if (data != null && !data.isEmpty()) {
	      Iterator<QualityGrade> it = data.iterator();
	      while (it.hasNext()) {
	        QualityGrade qg = it.next();
	        if (!qg.isDefault()) {
	          continue;
	        }
	        else {
	          //We found quality grade which is marked as default
	          this.setSelectedItem(qg);
	          //We can now get out from method
	          return;
	        }
	      }
	    }
	  }

	  /**
	   * Asks the garment manager which grade ranks first for the given new and defect flags;
	   * returns null when the call fails, after reporting it.
	   */
	  public QualityGrade getQualityGradeForHighPriority(boolean isNewItem, boolean isDefectItem) {
	    QualityGrade qGrade = null;
	    try {
	      qGrade = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
	          .getQualityGradeForHighPriority(isNewItem, isDefectItem);
	    }
	    catch (Exception ex) {
	      ExceptionHandler.handle(ex);
	    }
	    return qGrade;
	  }

	  /**
	   * Scans for the highest grade ID so the <All> row gets an ID that no loaded grade has: IDs
	   * 1, 2 and 5 give it 6, and an empty list gives it 1. With addAll false the same list is
	   * only set back into the model.
	   */
	  private void addAllItem(boolean addAll) {
	    List<QualityGrade> dataArray = (List<QualityGrade>)cmbModel.getDataArray();
	    Iterator<QualityGrade> it = dataArray.iterator();
	    long idMax = 0;
	    while (it.hasNext()) {
	      QualityGrade obj = it.next();
	      idMax = Math.max(idMax, obj.getID());
	    }
	    if (addAll) {
	      idMax = idMax + 1; //We add one value for <All>
	      QualityGrade grade = new QualityGrade(idMax);
	      grade.setCode("<All>");
	      dataArray.add(grade);
	    }
	    cmbModel.setDataArray(dataArray);
	  }
	  /**
	   * Quality Grade list linked with this Work Order Line.
	   * @param workOrderLineID
	   */
	  public void refreshForWorkOrderLineReservation(long workOrderLineID) {
	    table.setSortingAllowed(false);
	    try {
	      // Uses the scan manager and is never cached, so each call goes to the server.
	      List<QualityGrade> dataArray = ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
	          .getWorkOrderlineReservationsGrade(workOrderLineID);
	      cmbModel.setDataArray(dataArray);
	    }
	    catch (Exception ex) {
	      ExceptionHandler.handle(ex);
	    }
	    this.setModel(cmbModel);

	  }
	  
	  /**
	   * Loads with any criteria and leaves both caches untouched, unlike
	   * refresh(SelectionCriteria), which returns the cached full list when there is one.
	   */
	  public void refreshForSelectionCiteria(SelectionCriteria sc) {
		  table.setSortingAllowed(false);
		  try {
	      List<QualityGrade> dataArray = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
	          .genericGetAll(sc, QualityGrade.class);
	      cmbModel.setDataArray(dataArray);
	    }
	    catch (Exception ex) {
	      ExceptionHandler.handle(ex);
	    }
	    this.setModel(cmbModel);


		  
	  }

	  /**
	   * Sets rows without clearing the caches, so a later refresh may put a cached list back over
	   * them.
	   */
	  public void setModelData(ArrayList<QualityGrade> list) {

		  cmbModel.setDataArray(list);

	  }

	  /**
	   * Only seeds the cache; the model changes on the next refresh(), which then shows this list
	   * without a server call.
	   */
	  public void setDataArrayAllGrades(ArrayList<QualityGrade> dataArrayAllGrades) {
		  this.dataArrayAllGrades=dataArrayAllGrades;
	  }

	public void refreshForCategoryDefect(boolean useGradeCategoryDefect) {
		   if (useGradeCategoryDefect) {
			     //Show all quality grades
		      refresh();
		    }
		    else {
		      refreshOnlyForNewAndUsed();
		    }

	  }

	/**
	 * Only merchType 3 or 4 marks the item as new, and the defect flag is always false here. A
	 * null result from the lookup is passed to setSelectedItem unchanged.
	 */
	public void setSelectedGradeForTOM(int merchType) {
		boolean isNewItem = false;
		boolean isDefectItem = false;
		if(merchType == 3
				|| merchType == 4){
			isNewItem = true;
		}

		QualityGrade qGrade = getQualityGradeForHighPriority(isNewItem, isDefectItem);
		this.setSelectedItem(qGrade);
	}

	/**
	 * Rows are cleared before the call, and the finally block runs even after the early return, so
	 * on failure the model is set with a null list.
	 */
	public void refreshForIssueWorkOrdersInBatch(SelectionCriteria sc) {
		List<QualityGrade> gradeList = null;
		cmbModel.removeAllRows();
		try {	
		gradeList = ProxyAppServer.getInstance().getIssueWorkOrdersInBatchMgr(getDialogInfo()).getQualityGradesLinkedToWorkOrders(sc);			
		}  catch (Exception e) {
		ExceptionHandler.handle(e);
		return ;
		} finally {
			cmbModel.setDataArray(gradeList);
		}		
	}	  

}
