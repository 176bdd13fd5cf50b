/*
 * Shows a table of weighing tickets, filtered by a row of date toggles and a row of status
 * toggles. createAddFooterPanel builds both toggle groups and assigns res, which the constructor
 * then reads for the title. Showing the dialog, or selecting a toggle, calls
 * buildSelectionCriteria, which returns the date, soil, origin and optional module conditions and
 * also refills the shared statuses list. getDataArrayForSelection then sends the criteria together
 * with statuses to the delivery manager. Because statuses is filled as a side effect, it has to be
 * rebuilt before each fetch, and populate(buildSelectionCriteria()) evaluates the build first.
 */
package obvatia.ts.search;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.models.delivery.TSWeighingTicketTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.IABSTableModel;
import obvatia.ts.DialogFind;
import obvatia.ts.ToggleButtonTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DialogFindWeighingTicket extends DialogFind implements ItemListener {
	
	private ABSResourceBundle res;
	
    private ToggleButtonTS btnToday;
    private ToggleButtonTS btnYesterday;
    private ToggleButtonTS btnOlder;
    private ToggleButtonTS btnFuture;
    
    private ToggleButtonTS btnInProgress;
    private ToggleButtonTS btnAll;
    
    private boolean soil;
    
    private List<String> statuses;
    
    private boolean hasInternalCalc;

    //------------------------------------------------------------------------------------------------
    public DialogFindWeighingTicket(DTODialogInfo dialogInfo, Frame parent, boolean soil) {
        super(dialogInfo, parent, 239);
        // res is assigned only in createAddFooterPanel, so that panel must already have been built
        // when this line runs; otherwise getString is called on a null bundle.
        this.setTitleDialog(res.getString("Find_Weighing_Ticket"));
        this.soil = soil;
        this.statuses = new ArrayList<String>();
        // Results are requested in descending order.
        this.actionSort.setAsc(false);
        // hasInternalCalc stays false until this runs, so any criteria built before it lack the
        // internal-processing condition.
        this.readModules();
    }

    /**
     * Read Modules
     */
    private void readModules() {
        this.hasInternalCalc = ProxyAppServer.getInstance().hasModule(ABSModules.INTERNALCALC);
    }

    @Override
    public void setVisible(boolean visible) {
        // Each time the dialog opens, the filters reset to Today and In progress and the table
        // reloads, so the previous selection does not carry over.
        if (visible) {
            this.btnToday.setSelected(true);
            this.btnInProgress.setSelected(true);
            this.populate(this.buildSelectionCriteria());
        }
        super.setVisible(visible);
    }

    //------------------------------------------------------------------------------------------------
    protected IABSTableModel createTableModel() {
        return new TSWeighingTicketTableModel();
    }

    @SuppressWarnings("unchecked")
    protected TableColumnModel createTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        // Six columns bound to model indices 0 to 5; the second argument is each column's initial
        // width in pixels.
        tcm.addColumn(new TableColumn(0, 150));
        tcm.addColumn(new TableColumn(1, 200));
        tcm.addColumn(new TableColumn(2, 300));
        tcm.addColumn(new TableColumn(3, 100));
        tcm.addColumn(new TableColumn(4, 150));
        tcm.addColumn(new TableColumn(5, 150));
        return tcm;
    }

    //------------------------------------------------------------------------------------------------
    @SuppressWarnings("unchecked")
    protected java.util.List getDataArrayForSelection(SelectionCriteria sc) throws Exception {
        // statuses is read here, so it holds whatever buildSelectionCriteria last wrote.
        return ProxyAppServer.getInstance().getDeliveryMgr(this.getDialogInfo()).getAllWeighingTicketsForTSSearchField(sc, this.statuses);
    }

    protected JPanel createAddFooterPanel() {
        this.res = ABSResourceBundle.getBundle("TSGeneral_Res");
    	
        JPanel panel = new JPanel();

        this.btnToday = new ToggleButtonTS();
        this.btnToday.setText(res.getString("btnToday_Text"));
        this.btnToday.setMaximumSize(new Dimension(130,55));
        // Today and In progress start selected, matching the defaults that setVisible restores.
        this.btnToday.setSelected(true);
        this.btnToday.addItemListener(this);

        this.btnYesterday = new ToggleButtonTS();
        this.btnYesterday.setText(res.getString("btnYesterday_Text"));
        this.btnYesterday.setMaximumSize(new Dimension(130,55));
        this.btnYesterday.addItemListener(this);

        this.btnOlder = new ToggleButtonTS();
        this.btnOlder.setText(res.getString("btnOlder_Text"));
        this.btnOlder.setMaximumSize(new Dimension(130,55));
        this.btnOlder.addItemListener(this);

        this.btnFuture = new ToggleButtonTS();
        this.btnFuture.setText(res.getString("btnFuture_Text"));
        this.btnFuture.setMaximumSize(new Dimension(130,55));
        this.btnFuture.addItemListener(this);

        this.btnInProgress = new ToggleButtonTS();
        this.btnInProgress.setText(res.getString("btnInProgress_Text"));
        this.btnInProgress.setMaximumSize(new Dimension(130,55));
        this.btnInProgress.setSelected(true);
        this.btnInProgress.addItemListener(this);

        this.btnAll = new ToggleButtonTS();
        this.btnAll.setText(res.getString("btnAll_Text"));
        this.btnAll.setMaximumSize(new Dimension(130,55));
        this.btnAll.addItemListener(this);

        //------------------------------------------------------------------------------------------------
        Box box = Box.createHorizontalBox();

        box.add(this.btnToday);
        box.add(this.btnYesterday);
        box.add(this.btnOlder);
        box.add(this.btnFuture);

        // The glue and the 75-pixel rigid area push the date toggles to the left and the status
        // toggles to the right, with at least 75 pixels between the groups.
        box.add(Box.createHorizontalGlue());

        box.add(Box.createRigidArea(new Dimension(75, 55)));

        box.add(this.btnInProgress);
        box.add(this.btnAll);

        panel.setLayout(new BorderLayout());

        panel.add(box, BorderLayout.CENTER);

        // The group makes the date toggles exclusive: selecting one deselects the previous one,
        // which fires a DESELECTED event and then a SELECTED event.
        ButtonGroup dateButtonGroup = new ButtonGroup();

        dateButtonGroup.add(this.btnToday);
        dateButtonGroup.add(this.btnYesterday);
        dateButtonGroup.add(this.btnOlder);
        dateButtonGroup.add(this.btnFuture);

        ButtonGroup statusButtonGroup = new ButtonGroup();

        statusButtonGroup.add(this.btnInProgress);
        statusButtonGroup.add(this.btnAll);

        return panel;
    }

    @Override
    public synchronized void itemStateChanged(ItemEvent e) {
        // Older and All disable each other. Selecting Older disables All, and deselecting it
        // enables All again; the reverse holds for All, so the two filters cannot be combined.
        if (e.getSource() == this.btnOlder) {
            this.btnAll.setEnabled(e.getStateChange() == ItemEvent.DESELECTED);
        }

        if (e.getSource() == this.btnAll) {
            this.btnOlder.setEnabled(e.getStateChange() == ItemEvent.DESELECTED);
        }

        // A switch inside a group fires DESELECTED for the old toggle and SELECTED for the new
        // one. Returning on DESELECTED reloads the table once per switch.
        if (e.getStateChange() == ItemEvent.DESELECTED) {
            return;
        }

        this.populate(this.buildSelectionCriteria());
        return;
    }

    private SelectionCriteria buildSelectionCriteria() {
        SelectionCriteria sc = new SelectionCriteria();

        if (this.btnToday.isSelected()) {
            // The time part of a java.sql.Date built from the current millis is whatever the clock
            // reads. Today therefore compares against the current date as the condition handles
            // it.
            sc.addCondition("weighingDate", SelectionCriteria.EQUAL, new java.sql.Date(System.currentTimeMillis()), SelectionCriteria.AND);
        } else if (this.btnYesterday.isSelected()) {
            // 86400000 ms is 24 × 60 × 60 × 1000, one day back. For example, 10:00 now gives the
            // previous day at 10:00.
            sc.addCondition("weighingDate", SelectionCriteria.EQUAL, new java.sql.Date(System.currentTimeMillis() - 86400000L), SelectionCriteria.AND);
        } else if (this.btnOlder.isSelected()) {
            // Older means strictly before yesterday's date, so yesterday's tickets are excluded.
            sc.addCondition("weighingDate", SelectionCriteria.LOWER, new java.sql.Date(System.currentTimeMillis() - 86400000L), SelectionCriteria.AND);
        } else if (this.btnFuture.isSelected()) {
            // Future means after today's date.
            sc.addCondition("weighingDate", SelectionCriteria.GREATER, new java.sql.Date(System.currentTimeMillis()), SelectionCriteria.AND);
        }

        // The soil flag and origin conditions are added whichever toggles are selected.
        sc.addCondition("soilTicket", SelectionCriteria.EQUAL, this.soil, SelectionCriteria.AND);
        
        sc.addCondition("origin", SelectionCriteria.EQUAL, 1, SelectionCriteria.AND);

        if (this.hasInternalCalc) {
            // Added only when the server reports the internal-calc module.
            sc.addCondition("intenalProcessingBU", SelectionCriteria.EQUAL, true, SelectionCriteria.AND);
        }

        // The list is cleared before it is refilled, so values never pile up: In progress sends
        // only "20", and All sends "20" and "30". If neither toggle is selected, the previous
        // contents stay.
        if (this.btnInProgress.isSelected()) {
            statuses.clear();
            statuses.add("20");
        }

        if (this.btnAll.isSelected()) {
        	statuses.clear();
        	statuses.add("20");
        	statuses.add("30");
        }

        return sc;
    }

    //------------------------------------------------------------------------------------------------
}
