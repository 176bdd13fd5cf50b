/*
 * Shows a searchable table of route-control records for one driving date and the current business
 * unit's plant, with footer controls to step the date and filter by packing status. Every date or
 * filter change rebuilds the criteria in populate(), which passes them with additionalSC to the
 * billing manager and reloads the table model. actionAvailability turns the rows currently loaded
 * into report parameters and opens a print preview of a material-shortage report for the same
 * date. The constructor relies on createAddFooterPanel having already created the footer widgets
 * and the resource bundle.
 */
package obvatia.ts.search;

import obvatia.ABSClientUtils;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.customer.Language;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.billing.RouteControlTableModel;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.table.IABSTableModel;
import obvatia.ts.ButtonTS;
import obvatia.ts.DialogFind;
import obvatia.ts.TSSettings;
import obvatia.ts.TextFieldTS;
import obvatia.ts.ToggleButtonTS;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.sql.Date;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Dialog to select a route
 * 
 */
public class DialogFindRouteControl extends DialogFind {

    /**
     * Bundle assigned in createAddFooterPanel, not at declaration; it is read by the constructor
     * and by the error dialog in actionAvailability.
     */
    ABSResourceBundle res;
    
    JABSFaddingLabel lblDrivingDate;
    JABSFaddingLabel lblPackingStatus;
    
    ButtonTS btnPrevious;
    ButtonTS btnNext;
    TextFieldTS txtDrivingDate;
    
    ToggleButtonTS btnPutUpPrinted;
    ToggleButtonTS btnAll;
    
    DateFormat dateFormat;
    /**
     * Driving date whose routes are listed; actionPrevious, actionNext and setDate each change it,
     * refresh txtDrivingDate and then reload.
     */
    Date currentDate;
    Frame parent;

    public DialogFindRouteControl(DTODialogInfo dialogInfo, Frame parent, Date routeDate, boolean addAvailability){
    	super(dialogInfo, parent, 0xef | (addAvailability?512:0));
        this.parent = parent;
        // res and txtDrivingDate are only assigned in createAddFooterPanel, so that method must
        // already have run when this line executes or both would be null here.
        setTitleDialog(res.getString("Find_Route"));
        dateFormat = ABSClientUtils.getDefaultDateFormat();
        currentDate = routeDate;
        txtDrivingDate.setText(dateFormat.format(currentDate));
        // The field is read-only, so the date only moves through the arrow buttons or setDate,
        // which keep its text and currentDate in step.
        txtDrivingDate.setEnabled(false);
        populate();
    }
    
    @Override
    protected List getDataArrayForSelection(SelectionCriteria sc)
            throws Exception {
        // The criteria built by populate reach the billing manager unchanged, and rows come back
        // as RouteControl data.
        return ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericGetAll(sc, RouteControl.class);
    }
    
    @Override
    protected IABSTableModel createTableModel() {
        return new RouteControlTableModel();
    }

    @Override
    protected TableColumnModel createTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();

        tcm.addColumn(new TableColumn(0, 100));
        tcm.addColumn(new TableColumn(1, 100));
        tcm.addColumn(new TableColumn(2, 100));
        tcm.addColumn(new TableColumn(3, 100));
        tcm.addColumn(new TableColumn(4, 100));
        // Model indexes 5 and 6 get no view column, so the view shows model columns 0 to 4 and 7,
        // each 100 pixels wide.
        tcm.addColumn(new TableColumn(7, 100));
        return tcm;
    }
    
    @Override
    protected JPanel createAddFooterPanel() {
        // Loaded here rather than in a field initializer because the constructor reads res right
        // after this method has built the footer.
        res = ABSResourceBundle.getBundle("TSGeneral_Res");
    	lblDrivingDate = new JABSFaddingLabel();
        lblDrivingDate.setText(res.getString("lblDrivingDate_Text"));
        lblPackingStatus = new JABSFaddingLabel();
        lblPackingStatus.setText(res.getString("lblPackingStatus_Text"));
        
        btnPrevious = new ButtonTS();
        btnPrevious.setText(res.getString("btnPrevious_Text"));
        btnPrevious.setPreferredSize(new Dimension(100, 55));
        btnPrevious.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/MoveLeft.gif"));
        
        btnPrevious.addActionListener(e -> actionPrevious());

        txtDrivingDate = new TextFieldTS();
        txtDrivingDate.setPreferredSize(TSSettings.MIN_TEXT_FIELD_SIZE);
        
        btnNext = new ButtonTS();
        btnNext.setText(res.getString("btnNext_Text"));
        btnNext.setPreferredSize(new Dimension(100, 55));
        btnNext.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/MoveRight.gif"));
        
        btnNext.addActionListener(e -> actionNext());
        
        btnPutUpPrinted = new ToggleButtonTS();
        btnPutUpPrinted.setText(res.getString("btnPutUpPrinted_Text"));
        // Starts selected, so the first populate lists only packing statuses 2 and 3.
        btnPutUpPrinted.setSelected(true);
        btnPutUpPrinted.setPreferredSize(new Dimension(260, 55));
        btnPutUpPrinted.addActionListener(e -> actionPutUpPrinted());
        
        btnAll = new ToggleButtonTS();
        btnAll.setText(res.getString("btnAll_Text1"));
        btnAll.setPreferredSize(TSSettings.MIN_BUTTON_SIZE);
        btnAll.addActionListener(e -> actionAll());
        
        ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());

        panel.addFilledComponent(lblDrivingDate, 1, 1, 3, 1, GridBagConstraints.HORIZONTAL);
        panel.addFilledComponent(lblPackingStatus, 1, 4, 2, 1, GridBagConstraints.HORIZONTAL);

        panel.addComponent(btnPrevious, 2, 1);
        panel.addComponent(txtDrivingDate, 2, 2);
        panel.addComponent(btnNext, 2, 3);
        
        panel.addComponent(btnPutUpPrinted, 2, 4);
        panel.addComponent(btnAll, 2, 5);

        JPanel footerPanel = new JPanel(new BorderLayout());
        footerPanel.add(panel, BorderLayout.CENTER);

        return footerPanel;
    }

    public void populate(){
    	SelectionCriteria sc = new SelectionCriteria();
    	 sc.addCondition("drivingDate", SelectionCriteria.EQUAL, currentDate, SelectionCriteria.AND);
    	// Only btnPutUpPrinted is read: selected keeps packing status 2 or 3, otherwise every
    	// status except 1 is kept, whatever state btnAll is in.
    	if(btnPutUpPrinted.isSelected()){
    		sc.addCondition("packingstatus", SelectionCriteria.GREATER_OR_EQUAL, 2, SelectionCriteria.AND);
    		sc.addCondition("packingstatus", SelectionCriteria.LOWER_OR_EQUAL, 3, SelectionCriteria.AND);
    	}
    	else{
    	   sc.addCondition("packingstatus", SelectionCriteria.NOEQUAL, 1, SelectionCriteria.AND);
    	}
    	// Limits rows to the plant of the current business unit.
    	sc.addCondition("plant", SelectionCriteria.EQUAL, ABSSettings.getCurrentBusinessUnit().getPlant().getID(), SelectionCriteria.AND);
    	this.populate(sc);
    }
    
	@Override
	public void populate(SelectionCriteria sc) {
		try {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // A null argument is treated as empty criteria; additionalSC is always appended, so
            // callers cannot drop those conditions.
            SelectionCriteria sc1 = sc == null ? new SelectionCriteria() : sc;
            sc1 = sc1.concatWithSC(additionalSC);
            tableModel.populate(getDataArrayForSelection(sc1));
            if (tableModel.getRowCount() > 0){
                // After a reload the first row is selected, and the previously searched column is
                // selected again unless searchViewIndex is -1.
                table.setRowSelectionInterval(0, 0); //auto-select the first row
                
                if (searchViewIndex != -1){
                    table.setColumnSelectionInterval(searchViewIndex, searchViewIndex); // set previous search column
                }
            }

            // Sorting is re-applied on every reload, in the direction actionSort currently holds.
            sort(actionSort.isAsc());

        } catch (ServerArchipelException sae) {
            ExceptionHandler.handleWithDialog(sae, "");
        } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex, ex.getMessage());
        } finally {
            // In finally so the wait cursor is cleared even when loading fails and an error dialog
            // has been shown.
            setCursor(Cursor.getDefaultCursor());
        }
	}

    
    protected void actionPrevious() {
        // Moves one day back, for example from the 10th to the 9th, then shows the new date and
        // reloads.
        currentDate = ABSDateUtils.getDatePlusDays(currentDate, -1);
        txtDrivingDate.setText(dateFormat.format(currentDate));
        populate();
    }

    protected void actionNext() {
        currentDate = ABSDateUtils.getDatePlusDays(currentDate, 1);
        txtDrivingDate.setText(dateFormat.format(currentDate));
        populate();
    }
    
    protected void actionPutUpPrinted() {
        // The two toggles act as a pair: choosing one clears the other before the reload.
        btnAll.setSelected(false);
        populate();
    }
    
    protected void actionAll() {
        btnPutUpPrinted.setSelected(false);
        populate();
    }
	
    /**
     * Lets callers jump to any date; the date field is updated and the table reloaded just as the
     * arrow buttons do.
     */
    public void setDate(java.sql.Date date){
    	currentDate = date;
    	txtDrivingDate.setText(dateFormat.format(currentDate));
        populate();
    }
    
	@Override
	public void actionAvailability() {
		try {
			
			Language language = null;
			 // Uses the user's language when descriptions are translated, otherwise the language
			 // of the current plant.
			 if(ABSSettings.getCurrentLanguage().isTranslateDescription()){
				 language = ABSSettings.getCurrentLanguage();
             }
             else
             {
            	 language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
             }     
			 
			 // Reloads the Language by ID from the customer manager before its code is read for
			 // the report.
			 language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(language.getID(), Language.class);
	            
	            long flagID = 0;
                try {
                        // If the flag lookup throws, flagID stays 0 and the report is still
                        // produced.
                        flagID = ProxyAppServer.getInstance().getAutoFlag(13).getID();
                } catch (Exception e) { }

                ReportEngineNew ren = new ReportEngineNew("MatShortages.rpt");
                List<ReportParam> parameters = new ArrayList<ReportParam>();
                List data = tableModel.getDataArray();
                for (Iterator it = data.iterator(); it.hasNext();) {
                        // Each table row is a list whose element 0 is a Long; one ReportParam is
                        // made per loaded row, carrying the business unit ID and the flag ID.
                        ArrayList routeControl = (ArrayList) it.next();
                        ReportParam rp = new ReportParam(((Long) routeControl.get(0)).longValue());
                        rp.setNumber1Value(ABSSettings.getCurrentBusinessUnit().getID());
                        rp.setNumber2Value(flagID);
                        parameters.add(rp);
                        
                }
                // The parameters are stored on the server in one call, and the returned run ID is
                // the value passed to the report as PARAM_REPORT_RUN_ID.
                long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
                ren.setParameter("{?PARAM_REPORT_RUN_ID}",String.valueOf(reportRunID));
                // String.valueOf of a java.sql.Date yields the yyyy-mm-dd form.
                ren.setParameter("{?PARAM_DELIVERYDATE}",String.valueOf(currentDate));
                ren.setParameter("{?PARAM_LANGUAGECODE}",String.valueOf(language.getCode()));
                ren.setParameter("{?PARAM_BUSINESSUNIT_ID}",String.valueOf(ABSSettings.getCurrentBusinessUnit().getID()));
                ren.setParameter("{?PARAM_PLANT}",String.valueOf(ABSSettings.getCurrentBusinessUnit().getPlant().getName()));
                PrintingEngineManager.getInstance().printPreview(ren);
        } catch (Exception e) {
            // Any failure, including server errors, ends in one error dialog and no preview.
            ExceptionHandler.handleWithDialog(e, res.getString("Error"));
        }
	}
   
}
