/*
 * Lets the user pick one route for a given date from a RouteSelectionTable. initializeComponents
 * builds the date label, the formatted date and weekday fields, and the table. setDate pushes the
 * date and pending-notes flag into the table, fetches its rows and shows the date in the header. A
 * mouse press on a row stores that route and closes the dialog, and selectRouteIfOnlyOneFound
 * preselects the row when exactly one was returned. Callers read the result through
 * getSelectedRoute.
 */
package obvatia.forms.ts;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.dto.delivery.DTOTSRouteInfo;
import obvatia.forms.JABSDialog;
import obvatia.forms.ts.components.JABSTablePanelTS;
import obvatia.forms.ts.components.SelectionTSDialog;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSLabel;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Date;
import java.util.Locale;

import javax.swing.JPanel;

public class RouteSelectionTSDialog extends SelectionTSDialog {

    private transient ABSResourceBundle res;
    private JABSLabel lblDate;
    private JABSRedisplayField txtDate;
    private JABSRedisplayDate txtDay;
    /**
     * Assigned by initRouteSelectionTable. setDate casts it to RouteSelectionTable, so any
     * replacement must be that type or a subclass.
     */
    protected JABSTablePanelTS tablePanel;
    /**
     * Stays null until a row is clicked or a single-row result is preselected.
     * selectRouteIfOnlyOneFound resets it to null when it sees zero or several rows.
     */
    private DTOTSRouteInfo selectedRoute;

    public RouteSelectionTSDialog(DTODialogInfo dialogInfo, JPackingNoteOverview packingNoteOverview) {
        super(dialogInfo, null);
        setLocationRelativeTo(packingNoteOverview);
        // The dialog opens already filled with the overview's chosen date and pending-notes
        // choice.
        setDate(packingNoteOverview.getSelectedDate(), packingNoteOverview.isPedingNotesSelected());
        pack();
    }

    public RouteSelectionTSDialog(DTODialogInfo dialogInfo, JABSDialog dialog) {
        super(dialogInfo, null);
        setLocationRelativeTo(dialog);
        // This constructor loads no rows; setDate must be called to fill the table.
        pack();
    }

    /**
     * Needs the components built by initializeComponents. populate is called after both table
     * values are set, so the fetch uses the new date and flag.
     */
    public void setDate(Date selectedDate, boolean isPedingNotesSelected) {
        ((RouteSelectionTable) tablePanel).setDate(selectedDate);
        ((RouteSelectionTable) tablePanel).setPendingNotes(isPedingNotesSelected);
        tablePanel.populate();
        txtDate.setText(ABSStringUtils.getABSDateFormattedDefaultDateFormat(Locale.getDefault(), selectedDate));
        txtDay.setDate(selectedDate);
    }

    public void selectRouteIfOnlyOneFound() {
        if (tablePanel.getTableModel().getRowCount() == 1) {
            tablePanel.getTable().setRowSelectionInterval(0, 0);
            // Converting view row 0 to a model row keeps the lookup correct if the table is
            // sorted.
            int selectedRow = tablePanel.getTable().convertViewRowToModelRow(0);
            selectedRoute = (DTOTSRouteInfo) tablePanel.getTableModel().getObjectAt(selectedRow);
        } else {
            selectedRoute = null;
        }
    }

    @Override
    public JABSTablePanelTS getResultsTable() {
        return tablePanel;
    }

    @Override
    public void initializeComponents() {
        res = ABSResourceBundle.getBundle("RouteSelectionTS_Res");
        lblDate = new JABSLabel(res.getString("lblDate"));
        lblDate.setFont(new Font("Arial", Font.PLAIN, 30));
        txtDate = new JABSRedisplayField();
        txtDate.setPreferredSize(new Dimension(220, 45));
        txtDate.setFont(new Font("Arial", Font.PLAIN, 30));
        txtDay = new JABSRedisplayDate();
        txtDay.setPreferredSize(new Dimension(300, 45));
        txtDay.setFont(new Font("Arial", Font.PLAIN, 30));

        MouseAdapter mouseAdapter = new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent e) {
                actionSelectOneRow(e);
            }
        };

        // The table must exist before the listener is added and before the superclass step runs.
        initRouteSelectionTable();
        tablePanel.getTable().addMouseListener(mouseAdapter);
        super.initializeComponents();
    }

    protected void initRouteSelectionTable() {
        tablePanel = new RouteSelectionTable(getDialogInfo());
    }

    private void actionSelectOneRow(MouseEvent e) {
        e.consume();
        int row = tablePanel.getTable().getSelectedRow();
        // Nothing happens unless a row is selected and the model has rows; otherwise the dialog
        // stays open.
        if (row >= 0 && tablePanel.getTableModel().getRowCount() > 0) {
            int selectedRow = tablePanel.getTable().convertViewRowToModelRow(row);
            selectedRoute = (DTOTSRouteInfo) tablePanel.getTableModel().getObjectAt(selectedRow);
            actionClose();
        }
    }

    @Override
    public String getTitleString() {
        return res.getString("title");
    }

    @Override
    public JPanel getHeaderPanel() {
        ABSGridBagPanel searchPanel = new ABSGridBagPanel(getDialogInfo());
        searchPanel.setPreferredSize(new Dimension((int) getDialogWidth(), 100));

        searchPanel.addAnchoredComponent(lblDate, 1, 1, GridBagConstraints.WEST);
        // The insets leave 50 pixels left of the date text, and 20 left and 100 right of the
        // weekday field.
        searchPanel.addComponent(txtDate, 1, 2, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 50, 2, 2));
        searchPanel.addComponent(txtDay, 1, 3, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 20, 2, 100));
        return searchPanel;
    }

    public DTOTSRouteInfo getSelectedRoute() {
        return selectedRoute;
    }
}
