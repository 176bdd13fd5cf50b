/*
 * Builds a modal, paged picker: a column of code buttons sits beside a column of matching
 * description fields, with up, cancel and down buttons at the line end. initialize creates the
 * slot arrays and the layout, so it must run before navigateUpDown. navigateUpDown shifts the page
 * start by one page and refills every slot from the inherited data list. Subclasses supply the
 * button text through getCode.
 */
package obvatia.ts;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Defaults to three slots per page. The two-argument constructors let a caller choose another
 * count.
 */
public abstract class DialogSelectOptions extends SimpleFindDialog {
	protected ABSResourceBundle res;
	private JABSStringTextField txtDataObject[];

	public DialogSelectOptions(DTODialogInfo dialogInfo, Dialog parent) {
		super(dialogInfo, parent, 3);
	}

	public DialogSelectOptions(DTODialogInfo dialogInfo, Frame parent) {
		super(dialogInfo, parent, 3);
	}

	public DialogSelectOptions(DTODialogInfo dialogInfo, Dialog parent,
			int noButtonsShown) {
		super(dialogInfo, parent, noButtonsShown);
	}

	public DialogSelectOptions(DTODialogInfo dialogInfo, Frame parent,
			int noButtonsShown) {
		super(dialogInfo, parent, noButtonsShown);
	}

	protected abstract String getCode(Object o);

	/**
	 * The slot arrays and the data list are created here, not in the constructors. Any earlier
	 * call to navigateUpDown would find them unset.
	 */
	protected void initialize() {
		res = ABSResourceBundle.getBundle("TSGeneral_Res");
		JPanel txtHeader = createHeader();
		// Starts empty, so nothing is listed until the list is filled and a page is drawn.
		dataObjects = new ArrayList();
		startIndex = 0;
		// With the default three slots, the first page covers indices 0 to 2.
		endIndex = getNoButtonsShown() - 1;
		btnDataObject = new MyButton[getNoButtonsShown()];
		txtDataObject = new JABSStringTextField[getNoButtonsShown()];
		for (int i = 0; i < getNoButtonsShown(); i++) {
			btnDataObject[i] = new MyButton();
			btnDataObject[i].setFont(TSSettings.BUTTON_BIG_FONT);
			btnDataObject[i].setFocusPainted(false);
			btnDataObject[i].setPreferredSize(new Dimension(120, 75));
			btnDataObject[i].addActionListener(this);
			txtDataObject[i] = new JABSStringTextField();
			txtDataObject[i].setPreferredSize(new Dimension(380, 75));
			txtDataObject[i].setFont(TSSettings.BUTTON_BIG_FONT);
			// Each description field takes the dialog's own background colour, not the per-object
			// colour from getBackground(Object).
			txtDataObject[i].setBackground(getBackground());
		}

		btnUp = new ButtonUp();
		btnUp.addActionListener(this);
		btnUp.setPreferredSize(new Dimension(80, 75));
		btnUp.setMinimumSize(new Dimension(80, 75));
		btnUp.setMaximumSize(new Dimension(100, 75));
		btnUp.setAlignmentY(0.0F);
		btnDown = new ButtonDown();
		btnDown.addActionListener(this);
		btnDown.setPreferredSize(new Dimension(80, 75));
		btnDown.setMinimumSize(new Dimension(80, 75));
		btnDown.setMaximumSize(new Dimension(100, 75));
		btnDown.setAlignmentY(1.0F);
		btnCancel = new ButtonCancel();
		btnCancel.addActionListener(this);
		btnCancel.setPreferredSize(new Dimension(80, 75));
		btnCancel.setMinimumSize(new Dimension(80, 75));
		btnCancel.setMaximumSize(new Dimension(100, 75));
		btnCancel.setAlignmentY(0.5F);
		JPanel panelData = new JPanel(new GridLayout(getNoButtonsShown(), 1));
		for (int i = 0; i < noButtonsShown; i++)
			panelData.add(btnDataObject[i]);

		JPanel panelDataDesc = new JPanel(new GridLayout(getNoButtonsShown(), 1));
		for (int i = 0; i < getNoButtonsShown(); i++)
			panelDataDesc.add(txtDataObject[i]);

		JPanel panelButtons = new JPanel();
		panelButtons.setLayout(new BoxLayout(panelButtons, BoxLayout.Y_AXIS));
		panelButtons.add(btnUp);
		panelButtons.add(Box.createVerticalGlue());
		panelButtons.add(btnCancel);
		panelButtons.add(Box.createVerticalGlue());
		panelButtons.add(btnDown);
		getContentPane().setLayout(new BorderLayout(5, 5));
		// "Before", "After" and "First" are BorderLayout's line-start, line-end and page-start
		// positions. They follow the component orientation, unlike fixed West, East and North.
		getContentPane().add(panelData, "Before");
		getContentPane().add(panelDataDesc, "Center");
		getContentPane().add(panelButtons, "After");

		// The default createHeader returns null, so the header row appears only when a subclass
		// overrides it.
		if (txtHeader != null)
			getContentPane().add(txtHeader, "First");
		setIconImage(Toolkit
				.getDefaultToolkit()
				.createImage(
						getClass().getResource(
								"/obvatia/icons/NewLook/abslogo.png")));
		// Being modal, showing the dialog blocks the caller until it closes.
		setModal(true);
		pack();
	}

	/**
	 * The start index moves by a full page before the null check, and no bounds are applied. For
	 * example, with 3 slots, 5 objects and start 0, paging down gives start 3. Slots 0 and 1 then
	 * show objects 3 and 4, and slot 2 is hidden. Paging up returns to start 0.
	 */
	protected void navigateUpDown(boolean up) {
		startIndex = up ? startIndex - getNoButtonsShown() : startIndex
				+ getNoButtonsShown();
		if (dataObjects == null)
			return;
		for (int i = 0; i < getNoButtonsShown(); i++)
			if (dataObjects.size() > startIndex + i) {
				Object o = dataObjects.get(startIndex + i);
				btnDataObject[i].setText(getCode(o));
				btnDataObject[i].setDataObject(o);
				btnDataObject[i].setVisible(true);
				txtDataObject[i].setText(getDescription(o));
				txtDataObject[i].setVisible(true);
			} else {
				btnDataObject[i].setVisible(false);
				txtDataObject[i].setVisible(false);
			}

		refreshToolbar();
	}

	protected Color getBackground(Object o) {
		return null;
	}

	public JPanel createHeader() {
		return null;
	}

	public List getDataObjects() {
		return dataObjects;
	}
}
