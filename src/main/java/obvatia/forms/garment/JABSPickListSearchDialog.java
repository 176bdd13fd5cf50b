/*
 * Provides a search dialog for pick lists that turns filter controls into a SelectionCriteria and
 * can turn saved criteria back into control states. initialiseInputControls builds the controls
 * and reads the plant's stockroom-location-area setting. paintSearchDialog lays the controls out,
 * and checkAllFields validates them before createSelectionCriteria produces the conditions.
 * saveUserSelections stores the result in defaultSelectionCriteria, and
 * mapSelectionCriteriaToScreen reverses it. Unchecked type and status boxes become NOEQUAL
 * exclusions rather than inclusions, so both directions must use the same field names, type codes
 * and status codes to round-trip.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.PickList;
import obvatia.bl.garment.StockRoom;
import obvatia.models.product.AreaComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSExclusiveSearchDialog;
import obvatia.swing.JABSExclusiveSearchField;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.JABSSearchField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;
import java.util.Locale;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionListener;

/**
 * Search dialog over PickList results; it also listens for list selection through the inherited
 * search dialog contract.
 */
@SuppressWarnings("serial")
public class JABSPickListSearchDialog
		extends JABSExclusiveSearchDialog<PickList>
		implements ListSelectionListener {

	/**
	 * Loaded in initialiseInputControls and read by the inner button-group models' constructors,
	 * so it must be assigned before those models are created.
	 */
	private transient ABSResourceBundle res;

	private JLabel lblPickListType;
	/**
	 * Each unchecked type box adds a picklisttype exclusion: Manual excludes code 1, Optimized
	 * excludes 2 and Route based excludes 4.
	 */
	private JABSCheckBox cbManual;
	private JABSCheckBox cbOptimized;
	private JABSCheckBox cbRouteBased;

	/**
	 * The date radio group, date-type combo and date field only feed the criteria while cbByDate
	 * is checked.
	 */
	private JABSCheckBox cbByDate;
	private ABSRBBtnGroup rbOnFrom;
	private JABSOptionsComboBox cmbDateType;
	private JABSDateField dfDate;

    /**
     * The stockroom combo feeds processingstockroom_id, and selecting a stockroom reloads the area
     * combo.
     */
    private JABSCheckBox cbStockroom;
	private StockRoomComboBox cmbStockRoom;

    /**
     * The area controls are shown and laid out only when useStockroomLocationArea is true.
     */
    private JABSCheckBox cbAreaCode;
    private AreaComboBox cmbAreaCode;

	private JLabel lblStatus;
    /**
     * Each unchecked status box excludes the status ID that the server returns for one "PL" code:
     * Proposal 10, Picking in progress 20, Picking completed 30, Cancelled 40, Issue in progress
     * 50, Issue completed 60.
     */
    private JABSCheckBox cbProposal;
	private JABSCheckBox cbPickingInProgress;
	private JABSCheckBox cbPickingCompleted;
    private JABSCheckBox cbIssueInProgress;
	private JABSCheckBox cbIssueCompleted;
	private JABSCheckBox cbCancelled;

	// flag, indicates if using area & stockroom location areas is allowed
	private boolean useStockroomLocationArea = false;

	/**
	 * These serve as the keys of the two rbOnFrom buttons and as origin values for
	 * setDialogConfiguration; FROM_PL switches the date condition to relational operator 4.
	 */
	protected static final int FROM_PL_BASED_ISSUE = 1;
	protected static final int FROM_PL = 2;

	/**
	 * Delegates with no owning frame.
	 */
	public JABSPickListSearchDialog(DTODialogInfo dialogInfo, JABSSearchField searchField) {
		this(dialogInfo, searchField, null);
	}

	public JABSPickListSearchDialog(DTODialogInfo dialogInfo, JABSSearchField searchField,
			JFrame jFrame) {

		super(dialogInfo, searchField, jFrame);
	}

	@Override
    public SelectionCriteria createSelectionCriteria(){
		// Starts from the search field's additional criteria when it has any, so those conditions
		// are kept and the dialog's conditions are ANDed after them.
		SelectionCriteria sc = null;
		if (searchField.getAdditionalSelectionCriteria() != null){
			sc = (SelectionCriteria)searchField.getAdditionalSelectionCriteria().makeCopy();
		}
		if (sc == null){
			sc = new SelectionCriteria();
		}
		// The current business unit condition is added on every call, so a saved criteria object
		// is never empty when it comes from here.
		sc.addCondition("businessunit_id", SelectionCriteria.EQUAL,
                Long.valueOf(ABSSettings.getCurrentBusinessUnit().getID()), SelectionCriteria.AND);
		// Example: with only Manual checked, the result gains picklisttype != 2 AND picklisttype
		// != 4.
		if (!cbManual.isSelected()){
			sc.addCondition("picklisttype",
                    SelectionCriteria.NOEQUAL, Integer.valueOf(1), SelectionCriteria.AND);
		}
		if (!cbOptimized.isSelected()){
			sc.addCondition("picklisttype",
                    SelectionCriteria.NOEQUAL, Integer.valueOf(2), SelectionCriteria.AND);
		}
		if (!cbRouteBased.isSelected()){
			sc.addCondition("picklisttype",
                    SelectionCriteria.NOEQUAL, Integer.valueOf(4), SelectionCriteria.AND);
		}
		// Operator 1 is used for the "on" choice; FROM_PL changes it to 4, and fillDefaultsForDate
		// reads 4 back to reselect FROM_PL.
		int relationalOperator = 1;

		if(cbByDate.isSelected()){
			String columnProperty =
				((JABSExclusiveSearchField)searchField).getPropertyNameForListIndex(
					cmbDateType.getSelectedIndex());
			if (rbOnFrom.getSelectedValue() == FROM_PL) {
				relationalOperator = 4;
			}

			// The creation timestamp is filtered through its truncated column; fillDefaultsForDate
			// applies the same renaming so it can find this condition again.
			if (columnProperty.equals("creationtimestamp")) {
				columnProperty = "creationtimestamp_trunc";
			}

			sc.addCondition(
					columnProperty,
					relationalOperator,
					dfDate.getSQLDate(),
					SelectionCriteria.AND);
		}

		if (cbStockroom.isSelected()) {
			StockRoom stockroom = (StockRoom)cmbStockRoom.getObjectSelected();
			// A stockroom with ID -1 adds no condition, so the check box then filters nothing.
			if ((stockroom != null) && (stockroom.getID() != -1L)) {
				sc.addCondition("processingstockroom_id", SelectionCriteria.EQUAL,
				                Long.valueOf(stockroom.getID()), SelectionCriteria.AND);
			}
		}

        if (cbAreaCode.isSelected()) {
            String areaCode = (String) cmbAreaCode.getObjectSelected();
            // An area matching the localized "msgAll" text, ignoring case, adds no condition.
            if ((areaCode != null) &&
                    !areaCode.equalsIgnoreCase(
                            ABSResourceBundle.getBundle("PickListStatusControl_Res").getString("msgAll"))) {
                sc.addCondition("areacode", SelectionCriteria.EQUAL,
                                areaCode, SelectionCriteria.AND);
            }
        }
        // Each unchecked status costs one server lookup. If a lookup throws, the error is shown
        // and the criteria built so far are still returned, without the remaining status
        // exclusions.
        try {
			if (!cbPickingCompleted.isSelected()){
				sc.addCondition(
						"status_id",
						SelectionCriteria.NOEQUAL,
						Long.valueOf(ProxyAppServer.getInstance().getStatusID("PL",
								"30", Locale.getDefault())),
						SelectionCriteria.AND);
			}
			if (!cbIssueInProgress.isSelected()){
				sc.addCondition(
						"status_id",
						SelectionCriteria.NOEQUAL,
						Long.valueOf(ProxyAppServer.getInstance().getStatusID("PL",
								"50", Locale.getDefault())),
						SelectionCriteria.AND);
			}
			if (!cbProposal.isSelected()){
				sc.addCondition(
						"status_id",
						SelectionCriteria.NOEQUAL,
						Long.valueOf(ProxyAppServer.getInstance().getStatusID("PL",
								"10", Locale.getDefault())),
						SelectionCriteria.AND);
			}
			if (!cbPickingInProgress.isSelected()){
				sc.addCondition(
						"status_id",
						SelectionCriteria.NOEQUAL,
						Long.valueOf(ProxyAppServer.getInstance().getStatusID("PL",
								"20", Locale.getDefault())),
						SelectionCriteria.AND);
			}
			if (!cbCancelled.isSelected()){
				sc.addCondition(
						"status_id",
						SelectionCriteria.NOEQUAL,
						Long.valueOf(ProxyAppServer.getInstance().getStatusID("PL",
								"40", Locale.getDefault())),
						SelectionCriteria.AND);
			}
			if (!cbIssueCompleted.isSelected()){
				sc.addCondition(
						"status_id",
						SelectionCriteria.NOEQUAL,
						Long.valueOf(ProxyAppServer.getInstance().getStatusID("PL",
								"60", Locale.getDefault())),
						SelectionCriteria.AND);
			}
		}
		catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, res.getString("msgError1"));
		}
		return sc;
	}

	@Override
    protected void saveUserSelections() {
		// Rebuilds the criteria from the current controls so they can be restored later by
		// mapSelectionCriteriaToScreen.
		defaultSelectionCriteria = createSelectionCriteria();
	}

	@Override
    protected void mapSelectionCriteriaToScreen(){
        // With no saved criteria, or one with no conditions, the controls keep their current
        // state.
        if (defaultSelectionCriteria == null) return;
        if (defaultSelectionCriteria.getConditions() == null ||
			defaultSelectionCriteria.getConditions().isEmpty()){
            return;
        }
		// fillDefaults must run before the type and status steps, because those steps only uncheck
		// boxes that have a matching exclusion.
		fillDefaults();
		fillDefaultsForType();
		fillDefaultsForStatus();
		fillDefaultsForDate();

		SelectionCriteria.ConditionObject cond =
			defaultSelectionCriteria.getConditionForField("processingstockroom_id");
		// The stockroom check box is only ever set here, never cleared; with no condition it keeps
		// whatever state it had.
		if (cond != null){
			cbStockroom.setSelected(true);
			// The cast matches the Long that createSelectionCriteria stores for this field.
			cmbStockRoom.setSelectedItemByID(((Long)cond.getValue()));
		}
        cond = defaultSelectionCriteria.getConditionForField("areacode");
        if (cond != null){
            cbAreaCode.setSelected(true);
            cmbAreaCode.setSelectedItem(cond.getValue());
        }
    }
    
	private void fillDefaultsForDate() {
		// Resets the date controls to "unchecked, on" first, so a criteria object without a date
		// condition clears any previous date filter.
		rbOnFrom.setSelectedValue(FROM_PL_BASED_ISSUE);
		cbByDate.setSelected(false);
		// Each date type's column is looked up in turn, and the date type whose condition is
		// found is selected.
		SelectionCriteria.ConditionObject cond = null;
		// The loop stops at the first date-type index whose column has a condition. For example,
		// if index 0 has none and index 1 does, index 1 becomes the selected date type.
		for (int i = 0; cond == null && i < cmbDateType.getItemCount(); i++) {
			String columnProperty =
				((JABSExclusiveSearchField)searchField).getPropertyNameForListIndex(i);
			if (columnProperty.equals("creationtimestamp")) {
				columnProperty = "creationtimestamp_trunc";
			}
			cond = defaultSelectionCriteria.getConditionForField(columnProperty);
			if (cond != null) {
				cmbDateType.setSelectedIndex(i);
			}
		}
		if (cond == null){
			return;
		}
		// The condition value is passed to the date field as stored, which is the SQL date from
		// createSelectionCriteria.
		dfDate.setDate(cond.getValue());
		cbByDate.setSelected(true);
		if (cond.getRelOperator() == 4){
			rbOnFrom.setSelectedValue(FROM_PL);
		}
	}

	private void fillDefaultsForStatus() {

		// Every status_id condition is treated as an exclusion; the operator is not checked.
		List<SelectionCriteria.ConditionObject> co = defaultSelectionCriteria.getConditionsForField("status_id");
		if (co == null || co.isEmpty()){
			return;
		}
		for (SelectionCriteria.ConditionObject c : co) {
			// Each condition is compared against all six status codes, so restoring can take up to
			// six server lookups per condition. A failure is reported and the loop continues with
			// the next condition.
			try {
				// Unboxes the Long stored by createSelectionCriteria; a value of another type
				// would throw and be handled below.
				long val = (Long) c.getValue();
				if (val == 
						(ProxyAppServer.getInstance().
								getStatusID("PL",
								"30", Locale.getDefault()))){
					cbPickingCompleted.setSelected(false);
				}
				if (val == 
						(ProxyAppServer.getInstance().
								getStatusID("PL",
								"50", Locale.getDefault()))){
					cbIssueInProgress.setSelected(false);
				}
				if (val == 
						(ProxyAppServer.getInstance().
								getStatusID("PL",
								"10", Locale.getDefault()))){
					cbProposal.setSelected(false);
				}
				if (val == 
						(ProxyAppServer.getInstance().
								getStatusID("PL",
								"20", Locale.getDefault()))){
					cbPickingInProgress.setSelected(false);
				}
				if (val == 
						(ProxyAppServer.getInstance().
								getStatusID("PL",
								"40", Locale.getDefault()))){
					cbCancelled.setSelected(false);
				}
				if (val == 
						(ProxyAppServer.getInstance().
								getStatusID("PL",
								"60", Locale.getDefault()))){
					cbIssueCompleted.setSelected(false);
				}
				
			}
			catch (Exception ex) {
				ExceptionHandler.handleWithDialog(ex, res.getString("msgError1"));
			}
		}
	}

	private void fillDefaultsForType() {
		// Reverses the type exclusions: each stored code 1, 2 or 4 unchecks its box, and any other
		// code is ignored.
		List<SelectionCriteria.ConditionObject> co = defaultSelectionCriteria.getConditionsForField("picklisttype");
		if (co == null || co.isEmpty()){
			return;
		}
		for (SelectionCriteria.ConditionObject c : co) {
			// The cast matches the Integer values stored by createSelectionCriteria.
			int val = (Integer) c.getValue();
			if (val == 1){
				cbManual.setSelected(false);
			}
			if (val == 2){
				cbOptimized.setSelected(false);
			}
			if (val == 4){
				cbRouteBased.setSelected(false);
			}
		}
	}
	
	/**
	 * Checks every type and status box, so a missing exclusion condition means that box stays
	 * checked.
	 */
	private void fillDefaults() {
		cbManual.setSelected(true);
		cbOptimized.setSelected(true);
		cbRouteBased.setSelected(true);
		cbPickingCompleted.setSelected(true);
		cbIssueInProgress.setSelected(true);
		cbProposal.setSelected(true);
		cbPickingInProgress.setSelected(true);
		cbCancelled.setSelected(true);
		cbIssueCompleted.setSelected(true);
	}

	@Override
    public void initialiseInputControls() {

		// Must come first, because the button-group models below read res in their constructors.
		res = ABSResourceBundle.getBundle("PickList_Res");
		Integer val = (Integer)ProxyAppServer.getInstance().getSettingValue(
				ABSSettings.getCurrentBusinessUnit().getPlant(),
				"USESTOCKROOMLOCATIONAREA");
		// A nonzero plant setting enables the area controls.
		useStockroomLocationArea = (val.intValue() != 0);

		cbByDate = new JABSCheckBox();
		cbByDate.setText(res.getString("cbByDate_Text"));
		// The date, stockroom, area and status boxes share MyItemListener instances; the type
		// boxes get no listener.
		cbByDate.addItemListener(new MyItemListener());

		rbOnFrom = new RelOpRBBtnGroupModel().createABSRBBtnGroup();
		rbOnFrom.setSelectedValue(FROM_PL_BASED_ISSUE);

		cmbDateType = new DateTypeRBBtnGroupModel().createComboBox(getDialogInfo());
		cmbDateType.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

		dfDate = new JABSDateField();

		// Created before the stockroom combo's listener is attached, because that listener
		// refreshes this combo.
		cmbAreaCode = AreaComboBox.createComboBox(getDialogInfo());
		cmbAreaCode.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
		cmbAreaCode.setVisible(useStockroomLocationArea);

		cbStockroom = new JABSCheckBox(res.getString("cbByStockroom"));
		cbStockroom.addItemListener(new MyItemListener());

		cmbStockRoom = StockRoomComboBox.createComboBox(getDialogInfo());
		cmbStockRoom.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
        // Whenever a stockroom is selected, the area combo is reloaded with only that stockroom's
        // areas through a stockRoom condition. This assumes the combo's items are StockRoom
        // objects.
        cmbStockRoom.addActionListener(e -> {
            if (cmbStockRoom.getSelectedItem() != null) {

                SelectionCriteria sc = new SelectionCriteria();
                sc.addCondition("stockRoom", SelectionCriteria.EQUAL,
                    Long.valueOf(((StockRoom) cmbStockRoom.getSelectedItem()).getID()), SelectionCriteria.AND);
                cmbAreaCode.refresh(sc);
            }
        });
        cmbStockRoom.refreshCurrentBU();

        cbAreaCode = new JABSCheckBox(res.getString("cbByAreaCode"));
        cbAreaCode.addItemListener(new MyItemListener());
        cbAreaCode.setVisible(useStockroomLocationArea);

		lblStatus = new JLabel(res.getString("lblStatus"));
        cbProposal = new JABSCheckBox(res.getString("cbProposal"));
        cbPickingInProgress = new JABSCheckBox(res.getString("cbPickingInProgress"));
        cbPickingCompleted = new JABSCheckBox(res.getString("cbPickingCompleted"));
        cbIssueInProgress = new JABSCheckBox(res.getString("cbIssueInProgress"));
        cbIssueCompleted = new JABSCheckBox(res.getString("cbIssueCompleted"));
        cbCancelled = new JABSCheckBox(res.getString("cbCancelled"));

		cbProposal.addItemListener(new MyItemListener());
		cbPickingInProgress.addItemListener(new MyItemListener());
        cbPickingCompleted.addItemListener(new MyItemListener());
        cbIssueInProgress.addItemListener(new MyItemListener());
        cbIssueCompleted.addItemListener(new MyItemListener());
        cbCancelled.addItemListener(new MyItemListener());

		lblPickListType = new JLabel(res.getString("lblPickListType"));
		cbManual = new JABSCheckBox(res.getString("cbManual"));
		cbOptimized = new JABSCheckBox(res.getString("cbOptimized"));
		cbRouteBased = new JABSCheckBox(res.getString("cbRouteBased"));

		// Runs last, because restoring touches every control and all of them must exist by then.
		restoreLastSelectionCriteria();
	}

	@Override
    protected void configureTable(){
		// Sorts the results by column 0.
		tblSearchResults.addSortCriteria(0, true, false);
	}

	@Override
    public void paintSearchDialog() {

		// row advances after each full-width line, so the status and type rows move up by one when
		// the area row is hidden.
		int row = 1;
		myPanel.addComponent(cbByDate, row, 1);

		ABSGridBagPanel dateSelectionPanel = new ABSGridBagPanel(getDialogInfo());
		dateSelectionPanel.addComponent(rbOnFrom.getRBButton(JABSPickListSearchDialog.FROM_PL_BASED_ISSUE), 1, 1);
		dateSelectionPanel.addComponent(rbOnFrom.getRBButton(JABSPickListSearchDialog.FROM_PL), 1, 2);
		dateSelectionPanel.addComponent(cmbDateType, 1, 3);
		dateSelectionPanel.addComponent(dfDate, 1, 4);

		// The date sub-panel spans three columns beside cbByDate and holds the on/from buttons,
		// the date type and the date.
		myPanel.addComponent(dateSelectionPanel, row++, 2, 3, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);

		myPanel.addComponent(cbStockroom, row, 1);
		myPanel.addComponent(cmbStockRoom, row++, 2, 3, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);

        if (useStockroomLocationArea) {
            myPanel.addComponent(cbAreaCode, row, 1);
			myPanel.addComponent(cmbAreaCode, row++, 2, 3, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
        }

        
        // The status label at row+2 and the type label at row+3 line up with the two rows of
        // statusAndTypePanel, which spans two rows from row+2.
        myPanel.addComponent(lblStatus, row+2, 1);
		
		ABSGridBagPanel statusAndTypePanel = new ABSGridBagPanel(getDialogInfo());
		statusAndTypePanel.addComponent(cbProposal, 1, 1);
		statusAndTypePanel.addComponent(cbPickingInProgress, 1, 2);
		statusAndTypePanel.addComponent(cbPickingCompleted, 1, 3);
		statusAndTypePanel.addComponent(cbIssueInProgress, 1, 4);
		statusAndTypePanel.addComponent(cbIssueCompleted, 1, 5);
		statusAndTypePanel.addComponent(cbCancelled, 1, 6);
		// The second row of the sub-panel holds the type boxes, in a different order from their
		// declaration: Manual, Route based, Optimized.
		statusAndTypePanel.addComponent(cbManual,2,1);
		statusAndTypePanel.addComponent(cbRouteBased,2,2);
		statusAndTypePanel.addComponent(cbOptimized,2,3);
		
		myPanel.addComponent(statusAndTypePanel, row+2, 2,6,2, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);

		myPanel.addComponent(lblPickListType, row+3, 1);
		// The find/stop panel and reload button sit at fixed rows 2 and 3 of column 5, independent
		// of row.
		myPanel.addFilledComponent(this.findStopPanel, 2, 5,1,1, GridBagConstraints.BOTH);
		myPanel.addFilledComponent(this.btnReload, 3, 5,1,1, GridBagConstraints.BOTH);
	}

	@Override
    public Dimension getSelectionListDimension(DefaultListModel model) {
		// Each entry gets 20 pixels of height at a fixed width of 150, so 5 entries give 150x100
		// and an empty model gives height 0.
		int listSize = model.getSize();
		return new Dimension(150, 20 * listSize);
	}

	@Override
    public void initialiseOutputControls(){

		// Sets the preferred size before the superclass sets up the output controls.
		resultsScrollPane.setPreferredSize(new Dimension(600, 250));
		super.initialiseOutputControls();
		btnStop.setRequestFocusEnabled(false);
	}

	@Override
    public boolean checkAllFields() {
		// Checks run in order, and the first failing one shows its message and returns false;
		// focus is requested both before and after the modal message.
		if (cbByDate.isSelected() &&
				dfDate.getSQLDate() == null){
			dfDate.requestFocus();
			JOptionPane.showMessageDialog(
				this, res.getString("msgDate_should_be"),
				res.getString("msgError1"), JOptionPane.ERROR_MESSAGE);
			dfDate.requestFocus();
			return false;
		}
		if (cbStockroom.isSelected()
			&& (cmbStockRoom.getObjectSelected() == null)){
			cmbStockRoom.requestFocus();
			JOptionPane.showMessageDialog(
				this, res.getString("msgStockRoom_should_be"),
				res.getString("msgError1"), JOptionPane.ERROR_MESSAGE);
			cmbStockRoom.requestFocus();
			return false;
		}
		if (cbAreaCode.isSelected()
			&& (cmbAreaCode.getObjectSelected() == null)){
			cmbAreaCode.requestFocus();
			JOptionPane.showMessageDialog(
				this, res.getString("msgAreaCode_should_be"),
				res.getString("msgError1"), JOptionPane.ERROR_MESSAGE);
			cmbAreaCode.requestFocus();
			return false;
		}
		// At least one status must be checked, because with none checked createSelectionCriteria
		// would exclude all six listed statuses.
		if (!(cbProposal.isSelected() || cbPickingInProgress.isSelected() || cbPickingCompleted.isSelected() || cbIssueInProgress.isSelected() || cbIssueCompleted.isSelected() || cbCancelled.isSelected())){
			JOptionPane.showMessageDialog(this, res.getString("msgStatus_should_be"), res.getString("msgError1"), JOptionPane.ERROR_MESSAGE);
		    return false;
		}
		// At least one type must be checked, for the same reason with the three type codes.
		if (!(cbManual.isSelected() || cbOptimized.isSelected() || cbRouteBased.isSelected())){
			JOptionPane.showMessageDialog(this, res.getString("msgType_should_be"), res.getString("msgError1"), JOptionPane.ERROR_MESSAGE);
		    return false;
		}
		return true;
	}

	/**
	 * Button labels in order: on, then from.
	 */
	private class RelOpRBBtnGroupModel extends ABSRBBtnGroupModel {

		public RelOpRBBtnGroupModel() {
			configureABSRBBtnGroup(
				new String[] {
					res.getString("lblOn"),
					res.getString("lblFrom")
				});
		}
	}

	/**
	 * Only FROM_PL_BASED_ISSUE changes anything: five boxes are disabled but keep their checked
	 * state, so they still shape the criteria. Any other origin leaves the dialog unchanged.
	 */
	public void setDialogConfiguration(int origin){
		if (origin == JABSPickListSearchDialog.FROM_PL_BASED_ISSUE){
			cbRouteBased.setEnabled(false);
			cbProposal.setEnabled(false);
			cbPickingInProgress.setEnabled(false);
			cbIssueCompleted.setEnabled(false);
			cbCancelled.setEnabled(false);
		}
	}
	
	/**
	 * Supplies the date-type combo items; each item's index is mapped to a column through the
	 * search field's getPropertyNameForListIndex.
	 */
	private class DateTypeRBBtnGroupModel extends ABSRBBtnGroupModel {

		public DateTypeRBBtnGroupModel() {
			configureABSRBBtnGroup(
				new String[] {
					res.getString("lblCreationDate"),
					res.getString("lblCompletionDate")
			});
		}
	}

	/**
	 * One shared handler dispatches on the event source. Status boxes match none of the branches,
	 * so their events change nothing.
	 */
	private class MyItemListener implements ItemListener {

		@Override
		public void itemStateChanged(ItemEvent ie) {

			if (ie.getSource().equals(cbByDate)){
				// enable-disable date selection controls
				boolean enableDateControls = cbByDate.isSelected();
				rbOnFrom.getRBButton(JABSPickListSearchDialog.FROM_PL_BASED_ISSUE).setEnabled(
					enableDateControls);
				rbOnFrom.getRBButton(JABSPickListSearchDialog.FROM_PL).setEnabled(enableDateControls);
				dfDate.setEnabled(enableDateControls);
				cmbDateType.setEnabled(enableDateControls);
			}

			if (ie.getSource().equals(cbStockroom)){
				// enable-disable stockroom selection controls
				if (cbStockroom.isSelected() == false){
					// Unchecking the stockroom box clears its selection before disabling the
					// combo.
					cmbStockRoom.setSelectedNullItem();
				}
				cmbStockRoom.setEnabled(cbStockroom.isSelected());

				// The area controls follow the stockroom box: they are enabled only when the
				// setting allows areas and a stockroom filter is on. cbAreaCode's own checked
				// state is not changed here.
				cbAreaCode.setEnabled(
                        useStockroomLocationArea &&
                        cbStockroom.isSelected());
                cmbAreaCode.setEnabled(
                        useStockroomLocationArea &&
                        cbStockroom.isSelected());
            }

            if (ie.getSource().equals(cbAreaCode)){
                // Unchecking the area box clears the selected area, and the combo is enabled only
                // while the box is checked.
                if (cbAreaCode.isSelected() == false){
                    cmbAreaCode.setSelectedNullItem();
                }
                cmbAreaCode.setEnabled(cbAreaCode.isSelected());

            }
        }
	}
}
