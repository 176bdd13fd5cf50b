/*
 * Lets the user pick which week numbers (1 to 53) belong to a season, offering only weeks that no
 * season of the parent season type uses yet. getInitialCollectionAvailable builds the candidate
 * weeks, getCollectionAvailable drops those already in the parent table, and a one-column model
 * shows each week by number. getCollectionSelected snapshots the parent table's live rows into
 * selectedRecords, which saveSelectedItems compares with the edited list to decide whether the
 * parent is marked as changed.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Season;
import obvatia.bl.customer.SeasonType;
import obvatia.bl.customer.SeasonWeek;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AvailableSeasonWeeks extends JABSAvailableOptions {
    private static final Logger logger = LogManager.getLogger();
    /**
     * Assigned only in getColumnName, so the constructor's title lookups need that method to have
     * run first.
     */
    private transient ABSResourceBundle res;
    private JABSRedisplayField txtSeason;
    /**
     * Snapshot of the parent table's rows not flagged 'D', taken by getCollectionSelected;
     * saveSelectedItems reads it and needs it set before it runs.
     */
    ArrayList selectedRecords;

    public AvailableSeasonWeeks(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel tablePanel) {
        super(dialogInfo, accessLevel, tablePanel, true);
        setTitleForm(res.getString("Season_Weeks"));
        setTitleAvailable(res.getString("Available_Weeks"));
        setTitleSelected(res.getString("Selected_weeks"));
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new myTableModel();
    }
    
    private class myTableModel extends ABSPOTableModel {
        public myTableModel() {
        }

        private myTableModel(ArrayList objectList) {
            super(objectList);
        }

        public int getColumnCount() {
            return 1;
        }

        public String getColumnName(int col) {
            // Loads the bundle on first use; only column 0 has a name, any other index yields
            // null.
            if(res == null)
              res = ABSResourceBundle.getBundle("Season_Res");
              
            String s = null;

            switch (col) {
                case 0:

                    return res.getString("Nr");

                case 1:
                    break;

                case 2:
                    break;
            }

            return s;
        }

        public Class getColumnClass(int col) {
            Class c = null;

            // Column 0 is typed Integer to match the week number that getValueAt returns; any
            // other index falls back to String.
            switch (col) {
                case 0:
                    return Integer.class;

                case 1:
                    break;

                case 2:
                    break;
            }

            return (c == null ? String.class : c);
        }

        @Override
        public Object getValueAt(int row, int col) {
            // Any failure, such as a row that is not a SeasonWeek, is logged and yields null
            // rather than reaching the table.
            try {
                SeasonWeek val = (SeasonWeek)getObjectAt(row);
                Object o = "";

                switch (col) {
                    case 0:
                        return val.getWeekNumber();

                    case 1:
                        break;

                    case 2:
                        break;
                }

                return o;
            } catch (Exception e) {
                logger.error("", e);
            }

            return null;
        }
    }

    @Override
    public ArrayList getInitialCollectionAvailable() {
        ArrayList allData = new ArrayList();

        try {
            List weeks = new ArrayList();
            // The parent presentation object's parent must be a SeasonType; every week of every
            // season under it is collected as a used week number.
            List seasons = ((SeasonType)parentTablePanel.getParentPresentationObject().getParentObject()).getAllSeasons();
            if (seasons != null) {
                Iterator it = seasons.iterator();
                while(it.hasNext()) {
                    Season season = (Season) it.next();
                    ArrayList weeksOfSeason = season.getAllWeeks();
                    if (weeksOfSeason != null) {
                        Iterator weekIt = weeksOfSeason.iterator();
                        while(weekIt.hasNext()) {
                            SeasonWeek sw = (SeasonWeek) weekIt.next();
                            weeks.add(sw.getWeekNumber());
                        }
                    }
                }
            }
            // Creates a new SeasonWeek for each number 1 to 53 not yet used; for example, if
            // seasons use weeks 1 to 10 and 20, eleven numbers are excluded and 42 candidates
            // result.
            for (int i = 1; i <= 53; i++) {
                if (weeks == null || !weeks.contains(i)) {
                    SeasonWeek sw = new SeasonWeek();
                    sw.setWeekNumber(i);
                    allData.add(sw);
                }
            }
        } catch (Exception ex) {
            // A failure is logged, and the weeks added before it are still returned.
            logger.error("", ex);
        }

        return allData;
    }
    
    @Override
    public ArrayList getCollectionAvailable() {       
        // Keeps only candidates whose week number matches no selected row, so a week already in
        // the parent table is not offered again.
        ArrayList actualCollectionAvailable = new ArrayList();        
        ArrayList collectionSelected = getCollectionSelected();
        Iterator it = initialCollectionAvailable.iterator();
        while (it.hasNext()) {
            SeasonWeek week = (SeasonWeek)it.next();
            if (!contains(collectionSelected, week))
                actualCollectionAvailable.add(week);
        }
        return actualCollectionAvailable;
    }
    
    /**
     * Matches by week number, not identity, because the candidates are new SeasonWeek objects
     * distinct from the parent table's rows; a null list matches nothing.
     */
    public boolean contains(List collectionSelected, SeasonWeek week) {
        if (collectionSelected == null)
            return false;
        Iterator it = collectionSelected.iterator();
        while (it.hasNext()) {
            SeasonWeek sw = (SeasonWeek)it.next();
            if (sw.getWeekNumber() == week.getWeekNumber())
                return true;
        }       
        return false;
    }

    @Override
    public ArrayList getCollectionSelected() {
        ArrayList selectedArray = new ArrayList();
        Iterator it = parentTablePanel.getTableModel().getDataArray().iterator();
        while (it.hasNext()) {
            SeasonWeek week = (SeasonWeek) it.next();
            // Rows flagged 'D' are left out, so they neither show as selected nor block a week in
            // getCollectionAvailable.
            if (week.getDbFlag() != 'D')
                selectedArray.add(week);
        }
        selectedRecords = selectedArray;
        return selectedArray;
    }
   
    @Override
    public PersistentObject selectedObject2TableObject(PersistentObject po) {
        // Both sides already hold SeasonWeek objects, so no conversion is needed.
        return (SeasonWeek)po;
    }

    @Override
    public void fillHeaderPanelControls() {
        Season season = (Season)getParentObject();
        if(season != null) {
            txtSeason.setText(season.getCode());
        } else {
            txtSeason.setText("");
        }
    }

    @Override
    protected void createHeaderPanel() {
        headerPanel = new ABSGridBagPanel(getDialogInfo());

        JLabel lblSeason = new JLabel();
        lblSeason.setText(res.getString("lblSeason_Text"));
        txtSeason = new JABSRedisplayField();
        txtSeason.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblSeason.setLabelFor(txtSeason);

        fillHeaderPanelControls();

        ((ABSGridBagPanel)headerPanel).addComponent(lblSeason, 1, 1);
        ((ABSGridBagPanel)headerPanel).addComponent(txtSeason, 1, 2);
    }

    @Override
    protected boolean saveSelectedItems() {
        setSomethingChanged(false);
        
        // Compares in both directions by week number: a week dropped from the snapshot or newly
        // added counts as a change, so {3,4} to {3,5} is a change while {3,4} to {4,3} is not.
        Iterator it = selectedRecords.iterator();
        List newSelected = model1.getDataArray();
        boolean somethingChanged = false;
        while (it.hasNext()) {
            SeasonWeek sw = (SeasonWeek)it.next();
            if (!contains(newSelected, sw))
                somethingChanged = true;
        }
        
        // The reverse pass runs only if the first pass found nothing.
        if (!somethingChanged) {
            it = newSelected.iterator();
            while(it.hasNext()) {
                SeasonWeek sw = (SeasonWeek)it.next();
                if (!contains(selectedRecords, sw))
                    somethingChanged = true;
            }
        }
        
                
        // The parent table's rows are replaced by the edited list whether or not anything changed.
        parentTablePanel.getTableModel().setDataArray(newSelected);
        
         
        // The parent is flagged only when a difference was found, yet the method always reports
        // success.
        parentTablePanel.getParentPresentationObject().setSomethingChanged(somethingChanged);
        return true;
    }
}
