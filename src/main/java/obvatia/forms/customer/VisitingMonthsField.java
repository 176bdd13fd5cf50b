/*
 * Edits which of the twelve months a customer is visited in, through a modal dialog of month check
 * boxes, and shows the ticked months as comma-separated text. setVisitingMonths ticks the boxes
 * from a list of VisitingMonth records and keeps that list as both the baseline (prevValue) and
 * the accepted value (selectedValue). Ok turns the boxes into a new list flagged 'I', 'U' or 'D'
 * against the baseline, updates the text, marks the parent presentation changed when the lists
 * differ, and closes. Cancel, Escape and the close after Ok all reset the boxes to the last
 * accepted list.
 */
package obvatia.forms.customer;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.VisitingMonth;
import obvatia.forms.JABSDialog;
import obvatia.forms.MainFrame;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSExternalField;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSScrollableToolBar;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSSaveAndExitButton;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

public class VisitingMonthsField extends JABSExternalField {
	/**
	 * Static, so all instances share it; each constructor loads it again, and openDialog reads it
	 * for the dialog title.
	 */
	static ABSResourceBundle res;
	private JABSPresentationObject parentPresentation;	// This is used if changing occurs.
	private JABSFaddingLabel lblVisitingMonthsTitle;
	private JABSCheckBox[] cbMonth;
	private String[] monthText;
	JPanel panel;
	/**
	 * List passed to the last setVisitingMonths call; mapCheckBoxesToObject checks ticked months
	 * against it to choose between insert, update and delete flags.
	 */
	private List prevValue;
	/**
	 * Last accepted list: the same list as prevValue after setVisitingMonths, then the flagged
	 * list built on Ok; may be null.
	 */
	private List selectedValue;
	private Customer customer;
	JABSSaveAndExitButton btnOk;
	JABSCancelButton btnCancel;

	public VisitingMonthsField(JABSPresentationObject presentation) {
		super(presentation.getDialogInfo());
		parentPresentation = presentation;

		res = ABSResourceBundle.getBundle("Customer_Res");
		lblVisitingMonthsTitle = new JABSFaddingLabel();
		lblVisitingMonthsTitle.setFont(UIManager.getFont("ABSTitleLabel.font"));
		lblVisitingMonthsTitle.setText(res.getString("lblVisitingMonthsTitle"));


		// Month names in the default locale; index i holds month i+1, so box 0 is January.
		monthText = new DateFormatSymbols().getMonths();
		cbMonth = new JABSCheckBox[12];
		for (int i=0; i<=11; i++) {
			cbMonth[i] = new JABSCheckBox();
			cbMonth[i].setText(monthText[i]);
			cbMonth[i].setPreferredSize(ABSGridBagPanel.SHORT_4_FIELD);
		}

		/*
		 * Toolbar Dialog
		 */
	        btnOk = new JABSSaveAndExitButton(true);
	        btnOk.addActionListener(e -> actionOk());
	        AbstractAction saveAction = new AbstractAction("save") {
				public void actionPerformed(ActionEvent e) {
					actionOk();
				}
	        };
	        btnOk.setTABTraverseable(false);
	        // F10, acting on key release anywhere in the focused window, runs the action stored
	        // under "save" in the action map below, which calls the same actionOk as a click.
	        btnOk.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0, true), "save");
	        btnOk.getActionMap().put(saveAction.getValue(Action.NAME), saveAction);


	        btnCancel = new JABSCancelButton(true);
	        AbstractAction cancelAction = new AbstractAction("cancel") {
				public void actionPerformed(ActionEvent e) {
					actionClose();
				}
	        };
	        btnCancel.setTABTraverseable(false);
	        // Escape on key release runs the "cancel" action, which calls actionClose just like a
	        // click.
	        btnCancel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "cancel");
	        btnCancel.getActionMap().put(cancelAction.getValue(Action.NAME), cancelAction);
	        btnCancel.addActionListener(e -> actionClose());


			ArrayList listToolBar = new ArrayList();
			listToolBar.add(btnOk);
			listToolBar.add(btnCancel);

			JABSScrollableToolBar toolBar = new JABSScrollableToolBar(listToolBar);


			panel = new JPanel(new BorderLayout());
			JPanel headerPanel = new JPanel(new BorderLayout());
			headerPanel.add(lblVisitingMonthsTitle, BorderLayout.NORTH);
			headerPanel.add(toolBar, BorderLayout.SOUTH);
			panel.add(headerPanel, BorderLayout.NORTH);

			// month check boxes laid out in three rows
			ABSGridBagPanel monthsPanel = new ABSGridBagPanel(getDialogInfo());
			int line = 1;
			int col = 1;
			// i%3+1 cycles through rows 1 to 3, and col advances after row 3, so months fill four
			// columns of three: January to March in column 1, April to June in column 2, up to
			// October to December in column 4.
			for (int i=0; i<=11; i++) {
				line = i%3 + 1;
				monthsPanel.addComponent(cbMonth[i], line, col, 1, 1);
				if (line == 3) col++;
			}
			panel.add(monthsPanel, BorderLayout.CENTER);
	}

	public void openDialog(){
		// Create the dialog.
		if (dialog == null) {
			dialog = new JABSDialog(getDialogInfo(), parentPresentation.getParentFrame());
			((JABSDialog) dialog).setModal(true);
			((JABSDialog) dialog).getContentPane().setLayout(new BorderLayout());
			((JABSDialog) dialog).getContentPane().add(panel, BorderLayout.CENTER);
		    dialog.pack();
		    dialog.setLocation(MainFrame.getCenterPoint(dialog, MainFrame.getInstance()));
			((JABSDialog) dialog).setTitle(res.getString("lblVisitingMonthsTitle"));
		}
		super.openDialog();

	}

	/**
	 * Returns the flagged list after Ok, or else the list given to setVisitingMonths; may be null.
	 */
	public List getVisitingMonths(){
		return selectedValue;
	}

	/**
	 * Must run before Ok: the customer is set on every record that Ok builds, and value becomes
	 * the baseline for flags and change detection.
	 */
	public void setVisitingMonths(Customer customer, List value){
		/*
		 * 	pass the collection and this routine should check the correct check boxes
		*/
		this.customer = customer;
		mapArrayOnCheckBoxes(value);
		prevValue = value;
		selectedValue = value;
		// The text is built from the boxes just ticked, not from the list itself.
		String text = getTextForMonths();
		setText(text);
	}

/*
 * 	Get list of selected months in a String
 */
	private String getTextForMonths() {
		// Joins the names of ticked boxes in calendar order with ", " and no trailing separator;
		// for example, January and March ticked gives "January, March" in an English locale, and
		// nothing ticked gives an empty string.
		String text = "";
		ArrayList monthStrFound = new ArrayList();
		for (int i=0; i<=11; i++){
			if (cbMonth[i].isSelected()) {
				monthStrFound.add(monthText[i]);
			}
		}

		StringBuffer sb = new StringBuffer(text);

		for (int i = 0; i < monthStrFound.size(); i++){
			sb.append((String) monthStrFound.get(i) + (i==monthStrFound.size()-1 ? "" : ", "));
		}

		return sb.toString();
	}

	public void actionBeforeSettingVisible() {
		// Re-packs so the dialog's size fits the panel.
		dialog.pack();
	}

	private void mapArrayOnCheckBoxes(List data) {
		/*
		 * deselect them all
		 *
		 */
		for (int i=0; i<=11; i++){
			// Clearing first keeps ticks from an earlier list from surviving; a null or empty list
			// leaves every box unticked.
			cbMonth[i].setSelected(false);
		}
		if (data == null || data.isEmpty()) {
			return;
		}

		Iterator it = data.iterator();
		VisitingMonth vm = null;
		while (it.hasNext()){
			vm = (VisitingMonth)it.next();
			/*
			 * select correct checkbox
			 */
			cbMonth[vm.getMonth()-1].setSelected(true);
		}
	}

	/**
	 * Builds one new record for each month that is ticked or was in prevValue: ticked and previous
	 * gives 'U', ticked and new gives 'I', unticked but previous gives 'D'. Returns null instead
	 * of an empty list when no month qualifies. Example: prevValue holds March and the boxes tick
	 * March and May, so the result is March 'U' and May 'I'.
	 */
	private ArrayList mapCheckBoxesToObject(){
		ArrayList ret = null;
		VisitingMonth vm = null;
		int month = 0;
		boolean exists = false;
		for (int i=0; i<=11; i++){
			month = i + 1;
			exists = existsInArray(prevValue, month);
			if (cbMonth[i].isSelected()) {
				/*
				 * add to collection to be returned
				 */
				vm = new VisitingMonth();
				vm.setCustomer(customer);
				vm.setMonth(month);
				/*
				 * if it exists in previous value then mark it as an update
				 * otherwise as an insert
				 */
				if (exists) {
					vm.setDbFlag('U');
				} else {
					vm.setDbFlag('I');
				}
				if (ret == null) {
					ret = new ArrayList();
				}
				ret.add(vm);
			} else {
				if (exists) {
					/*
					 * it exists, must mark it as delete
					 */
					vm = new VisitingMonth();
					vm.setCustomer(customer);
					vm.setMonth(month);
					vm.setDbFlag('D');
					if (ret == null) {
						ret = new ArrayList();
					}
					ret.add(vm);
				}
			}
		}
		return ret;
	}

	// 'W' matches any db flag
	private boolean existsInArray(List arrayToCheck, int monthNr){
		return existsInArray(arrayToCheck, monthNr, 'W');
	}
	/**
	 * Linear scan that stops at the first record with the month and, unless the flag is 'W', the
	 * same db flag; null entries are skipped, and a null or empty list gives false.
	 */
	private boolean existsInArray(List arrayToCheck, int monthNr, char dbFlagToCheck){
		if (arrayToCheck == null || arrayToCheck.isEmpty()) return false;
		Iterator it = arrayToCheck.iterator();
		boolean found = false;
		VisitingMonth vm = null;
		while (!found){
			if (it.hasNext()){
				vm = (VisitingMonth)it.next();
				if (vm != null) {
					if ((vm.getMonth() == monthNr)
						 && ((dbFlagToCheck == 'W') || (dbFlagToCheck == vm.getDbFlag()))
					   ) {
						found = true;
					}
				}
			} else {
				break;
			}
		}
		return found;
	}
/*
 * this function checks the selected values against what was passed in setVisitingMonths()
 */
	private boolean checkChanged() {
		// Null on exactly one side, or differing sizes, means changed; otherwise it is changed
		// when some previous record has no record in selectedValue with the same month and the
		// same db flag, so a month kept but with a different flag counts as a change.
		if (prevValue == null && selectedValue == null) {
			return false;
		}

		if ((prevValue != null && selectedValue == null)
			|| (prevValue == null && selectedValue != null)
			|| (prevValue != null && selectedValue != null && prevValue.size()!=selectedValue.size())) {
			return true;
		}
		boolean found = false;
		VisitingMonth vm = null;
		Iterator it = prevValue.iterator();
		while (!found) {
			if (it.hasNext()){
				vm = (VisitingMonth)it.next();

				if (!existsInArray(selectedValue, vm.getMonth(), vm.getDbFlag())) {
					found = true;
				}

			} else {
				break;
			}
		}
		return found;
	}

	public void actionOk(){
		/*
		 * get the values from checkboxes into the variable collection accessible to the class
		 */
		selectedValue = mapCheckBoxesToObject();
		String text = getTextForMonths();
		setText(text);
		if (this.checkChanged()){
			parentPresentation.setSomethingChanged(true);
		}
		actionClose();
	}

	/**
	 * Discards any ticks made since the last accepted list, and so undoes a cancelled edit.
	 */
	public void actionClose(){
		// Check boxes go back to the last accepted selection; months marked 'D' stay unticked.
		for (int i=0; i<=11; i++){
			cbMonth[i].setSelected(existsInArray(selectedValue, i+1) && !existsInArray(selectedValue, i+1, 'D'));
		}
		super.closeDialog();
	}

}
