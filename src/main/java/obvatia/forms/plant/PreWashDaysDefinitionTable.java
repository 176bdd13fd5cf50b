/*
 * Shows a business unit's pre-wash day definitions in a read-only grid and opens an entry dialog
 * to create or edit them. getCollection adds a filter on the business unit set through setBu, so
 * setBu must be called before the grid loads. deleteRecord removes a definition on the server
 * through the plant manager. The inner model maps each definition to ten columns: start date,
 * seven day values, user name and timestamp. Day headers come from the server's Day list.
 * refreshButtons relabels the modify button as a view button for definitions that start before the
 * panel's creation date.
 */
package obvatia.forms.plant;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Day;
import obvatia.bl.plant.BUPreWashDaysDefinition;
import obvatia.bl.plant.BusinessUnit;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PreWashDaysDefinitionTable extends JABSTablePanel {

    /**
     * Title and column labels come from the business unit bundle; the inner model and dialog each
     * load their own copy of it.
     */
    protected transient ABSResourceBundle res = ABSResourceBundle.getBundle("BusinessUnit_Res");

    private transient ABSResourceBundle resButtons = ABSResourceBundle.getBundle("Buttons_Res");
    private ArrayList allDays = new ArrayList();

    private BusinessUnit bu;
    // denoter of current date
    private Date sysDate = new Date(System.currentTimeMillis());

    /**
     * Dialog info and access level are taken from the parent presentation object, so this panel
     * works with the same rights as its parent.
     */
    public PreWashDaysDefinitionTable(JABSPresentationObject parentPresentationObject) {
        super(parentPresentationObject.getDialogInfo(), false, 127);
        setParentPresentationObject(parentPresentationObject);
        setTitle(res.getString("btnPreWashDays"));
        setAccessLevel(parentPresentationObject.getAccessLevel());
        // Deletions are flagged as database deletions, which matches deleteRecord's call to the
        // plant manager.
        setDelFromDatabase(true);
    }

    //setup data to be displayed on the grid
    protected ArrayList mapObjectToRow(Object obj) {
        // The row holds two Long values: the definition's ID and its business unit's ID. The
        // displayed cell values are read from the object itself by the model's getValueAt.
        BUPreWashDaysDefinition buPreWash = (BUPreWashDaysDefinition)obj;
        ArrayList row = new ArrayList();
        row.add(new Long(buPreWash.getID()));
        row.add(new Long(buPreWash.getBusinessUnit().getID()));
        return row;
    }

      // create an instance of the data entry dialog
    // when creating an new item from the parent view panel
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        // The dialog is given this panel's tableModel, so it works on the same model the grid
        // displays.
        return new PreWashDaysDefinitionDialog(getDialogInfo(), getAccessLevel(), tableModel);
    }

    public Collection getCollection(SelectionCriteria conditions) throws Exception {
        // A null argument is replaced by empty criteria, so the business unit filter can always be
        // attached.
        if (conditions == null) {
            conditions = new SelectionCriteria();
        }
        // Needs bu to be set through setBu first; with a null bu this line throws a
        // NullPointerException. The condition is ANDed onto the caller's criteria object, which is
        // changed in place. For example, business unit 12 adds businessunit_id = 12.
        conditions.addCondition("businessunit_id", SelectionCriteria.EQUAL, new Long(bu.getID()), SelectionCriteria.AND);
        return ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getCollectionForBUPreWashDaysDefinitionTable(conditions);
    }

    public void deleteRecord(long id) throws Exception {
        // Removes the definition with this id on the server; the grid itself does not change here.
        ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).removeBUPreWashsDayDefinition(id);
    }

    /**
     * initTableModel
     *
     * @return IABSTableModel
     */
    protected IABSTableModel initTableModel() {
        return new PreWashDaysDefinitionTableModel();
    }

    /**
     * Read-only model with ten columns. Column 0 is the start date, columns 1 to 7 hold the
     * definition's values for day numbers 1 to 7, column 8 is the user's name and column 9 is the
     * timestamp.
     */
    public class PreWashDaysDefinitionTableModel extends ABSPOTableModel {

        private transient ABSResourceBundle res = ABSResourceBundle.getBundle("BusinessUnit_Res");

        public PreWashDaysDefinitionTableModel() {
            super();
        }

        /**
         *
         * @param row int
         * @param col int
         * @return boolean returns false - all the cells of the grid are not editable
         */
        public boolean isCellEditable(int row, int col) {
            return false;
        }

        public int getColumnCount() {
            // Column count that getValueAt and getColumnName switch over as indexes 0 to 9.
            return 10;
        }

        //setup data for the grid columns
        public Class getColumnClass(int col) {
            Class columnClass;
            // Columns 1 to 7 report Byte, so the JTable picks the renderer registered for that
            // class; any column not listed reports String.
            switch (col) {
                case 0:
                    columnClass = java.sql.Date.class;
                    break;
                case 1:
                    columnClass = java.lang.Byte.class;
                    break;
                case 2:
                    columnClass = java.lang.Byte.class;
                    break;
                case 3:
                    columnClass = java.lang.Byte.class;
                    break;
                case 4:
                    columnClass = java.lang.Byte.class;
                    break;
                case 5:
                    columnClass = java.lang.Byte.class;
                    break;
                case 6:
                    columnClass = java.lang.Byte.class;
                    break;
                case 7:
                    columnClass = java.lang.Byte.class;
                    break;
                case 10:
                    columnClass = String.class;
                    break;
                case 11:
                    columnClass = java.sql.Timestamp.class;
                    break;
                default:
                    columnClass = String.class;
                    break;
            }
            return columnClass;
        }

        public Object getValueAt(int row, int col) {
            // Each model row holds a BUPreWashDaysDefinition; any other object would fail this
            // cast.
            BUPreWashDaysDefinition buPreWash = (BUPreWashDaysDefinition)getObjectAt(row);
            Object value;
            switch (col) {
                case 0:
                    value = buPreWash.getStartDate();
                    break;
                case 1:
                    value = buPreWash.getPreWashDay1();
                    break;
                case 2:
                    value = buPreWash.getPreWashDay2();
                    break;
                case 3:
                    value = buPreWash.getPreWashDay3();
                    break;
                case 4:
                    value = buPreWash.getPreWashDay4();
                    break;
                case 5:
                    value = buPreWash.getPreWashDay5();
                    break;
                case 6:
                    value = buPreWash.getPreWashDay6();
                    break;
                case 7:
                    value = buPreWash.getPreWashDay7();
                    break;
                case 8:
                    // The user name is looked up through the server proxy from the stored user ID
                    // each time this cell is read, for example on every repaint.
                    value = ProxyAppServer.getInstance().getSysUserName(buPreWash.getSystemUserID());
                    break;
                case 9:
                    value = buPreWash.getTimestamp();
                    break;
                default:
                    // Columns outside 0 to 9 yield null.
                    value = null;
                    break;
            }
            return value;
        }

        public void setValueAt(Object value, int row, int col) {
            // Null values are ignored and leave the row's object untouched.
            if (value == null) {
                return;
            }
            BUPreWashDaysDefinition buPreWash = (BUPreWashDaysDefinition)getObjectAt(row);
            updateObject(row, buPreWash, false);
        }

        public String getColumnName(int col) {
            String name;
            switch (col) {
                case 0:
                    name = res.getString("startDate");
                    break;
                case 1:
                    // Each day column's header is the description of the day whose number equals
                    // the column index; for example, column 3 shows day 3.
                    name = getDayDescription(1, allDays);
                    break;
                case 2:
                    name = getDayDescription(2, allDays);
                    break;
                case 3:
                    name = getDayDescription(3, allDays);
                    break;
                case 4:
                    name = getDayDescription(4, allDays);
                    break;
                case 5:
                    name = getDayDescription(5, allDays);
                    break;
                case 6:
                    name = getDayDescription(6, allDays);
                    break;
                case 7:
                    name = getDayDescription(7, allDays);
                    break;
                case 8:
                    name = res.getString("systemUser");
                    break;
                case 9:
                    name = res.getString("timestamp");
                    break;
                default:
                    name = "";
                    break;
            }
            return name;
        }

        /**
         * The full Day list is fetched from the customer manager on every call, so building the
         * seven day headers makes seven server requests. The list passed in is only used if that
         * fetch fails.
         */
        private String getDayDescription(int dayNr, List<Day> allDays) {
            try {
                allDays = ProxyAppServer.getInstance().getCustomerMgr(PreWashDaysDefinitionTable.this.getDialogInfo()).genericGetAll(null, Day.class);
            } catch (Exception ex) {
                // After the error dialog closes, the method goes on with the list it was given.
                ExceptionHandler.handleWithDialog(ex, res.getString("Cannot_retrieve_days_"));
            }
            // With no day list, the header is left empty.
            if (allDays == null) {
                return "";
            }
            String[] weekDays = new DateFormatSymbols().getShortWeekdays();
            // indexOf relies on Day.equals treating a new Day(dayNr) as equal to the stored entry;
            // without such a match the header stays empty.
            int idx = allDays.indexOf(new Day(dayNr));
            if (idx >= 0) {
                Day day = allDays.get(idx);
                // Uses the day's code description in the current application language; a missing
                // code or a missing description falls through to the weekday name.
                String dayText = day.getCode(ABSSettings.getCurrentLanguage()) == null ? null : day.getCode(ABSSettings.getCurrentLanguage()).getDescription();
                if (dayText == null) {
                    // getShortWeekdays is indexed by Calendar day constants (1 is Sunday through 7
                    // is Saturday, and index 0 is empty). The stored day number is converted with
                    // fromABSToJavaDayOfWeek first. Names follow the JVM's default locale, not the
                    // application language.
                    dayText = weekDays[ABSDateUtils.fromABSToJavaDayOfWeek(day.getDayNumber())];
                }
                return dayText;
            } else {
                return "";
            }

        }
    }

    /**
     * Entry dialog for one definition; its form is a JPreWashDaysDefinition built with the same
     * dialog info.
     */
    public class PreWashDaysDefinitionDialog extends JDataEntryDialog {

        private transient ABSResourceBundle res = ABSResourceBundle.getBundle("BusinessUnit_Res");

        public PreWashDaysDefinitionDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
            super(dialogInfo, accessLevel, myModel);
            setTitleForm(res.getString("titlePreWash"));

        }

        protected JABSPresentationObject createPresentationObject() {
           return new obvatia.forms.plant.JPreWashDaysDefinition(getDialogInfo());
        }
    }

    // refreshes the toolbar so that the modify button becomes a view button
    // according to the selected row in the table
	protected void refreshToolbar() {
    	// The base refresh runs first, so the icon and label that refreshButtons sets are the last
    	// ones applied.
    	super.refreshToolbar();
    	refreshButtons();
    }

    //rearange modify button (modify to view)
    public void refreshButtons() {
        // Nothing changes when there is no modify button or no selected row.
        if (btnModify != null) {
		   if(getSelectedObject() != null) {
              BUPreWashDaysDefinition buPreWash = (BUPreWashDaysDefinition) getSelectedObject();
              // sysDate is fixed when the panel is created, not re-read here. When compareSQLDates
              // returns a negative value for the start date against sysDate, the button becomes
              // View; otherwise it keeps or regains Modify.
              if (ABSDateUtils.compareSQLDates(buPreWash.getStartDate(), sysDate) < 0) {
                  btnModify.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/find.gif"));
                  btnModify.setText(resButtons.getString("btnView"));
                  btnModify.setToolTipText(resButtons.getString("btnView_ToolTipText"));
                  // The text is applied to the toolbar button only when the toolbar text setting
                  // is on.
                  if (ABSSettings.isShowToolbarText())
                      btnModify.setABSText();
              } else {
                  btnModify.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Modify.gif"));
                  btnModify.setText(resButtons.getString("btnModify"));
                  btnModify.setToolTipText(resButtons.getString("btnModify_ToolTipText"));
                  if (ABSSettings.isShowToolbarText())
                      btnModify.setABSText();
              }
		   }
	    }
    }


    public BusinessUnit getBu() {
        return bu;
    }

    /**
     * Must be set before getCollection runs, because the query filter reads this business unit's
     * ID.
     */
    public void setBu(BusinessUnit bu) {
        this.bu = bu;
    }
}
