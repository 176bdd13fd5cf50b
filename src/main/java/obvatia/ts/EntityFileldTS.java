/*
 * Builds one form field from a toggle label button, a read-only text field, an optional find
 * button and optional redisplay fields. display places these into a grid-bag panel and returns the
 * last row it used. Clicking find lazily builds a find dialog through createDialogFind and
 * registers this field for its selection. A selection reaches setDataObject, which notifies the
 * parent screen, or that screen's top-level parent, only when the value changes. Toggling the
 * label button sets focus and tells the parent which field is focused.
 */
package obvatia.ts;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.ABSGridBagPanel;
import obvatia.util.ABSDateUtils;
import obvatia.util.SelectionCriteria;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;

public class EntityFileldTS implements ActionListener, SelectedItemListener, ItemListener {

	private static final String ICON_RESOURCE = "/obvatia/ts/icons/Find.gif";

	protected TextFieldTS txtEntity;
	protected ButtonTS btnFind;
	protected TextFieldTS[] txtRedisplayInfo;
	protected boolean canSearch = false;
	protected int noOfRedisplays = 0;
	protected JToggleButton btnEntity;
	protected DialogFind dlgFind;

	private Object dataObject;
	private boolean notNull;
	private boolean enabled;
	private boolean focused;
	private int type;

	protected IScreenEntityFieldsTS parent;
	protected SelectionCriteria additionalSC = null;
	private ArrayList extraFields;
	private JComponent infoBtn;
	protected JComponent colorField;

	private DTODialogInfo dialogInfo;

	/**
	 * Has no redisplays, no find button and an active toggle button.
	 */
	public EntityFileldTS(DTODialogInfo dialogInfo) {
		this(dialogInfo, 0, false);
	}

	public EntityFileldTS(DTODialogInfo dialogInfo, int noOfRedisplays,
			boolean canSearch) {
		this(dialogInfo, noOfRedisplays, canSearch, false);
	}

	public EntityFileldTS(DTODialogInfo dialogInfo, int noOfRedisplays,
			boolean canSearch, final boolean label) {
		this.canSearch = canSearch;
		this.noOfRedisplays = noOfRedisplays;
		this.dialogInfo = dialogInfo;
		// In label mode the button can never become selected and ignores programmatic clicks.
		btnEntity = new JToggleButton() {
			public void setSelected(boolean isSelected) {
				if (label) {
					super.setSelected(false);
				} else {
					super.setSelected(isSelected);
				}
			}

			public void doClick() {
				if (!label) {
					super.doClick();
				}
			}
		};
		btnEntity.setFont(TSSettings.TEXT_FIELD_FONT);
		btnEntity.setFocusPainted(false);
		btnEntity.addItemListener(this);
		txtEntity = new TextFieldTS();
		txtEntity.setEditable(false);
		if (noOfRedisplays > 0) {
			txtRedisplayInfo = new TextFieldTS[noOfRedisplays];
			for (int i = 0; i < noOfRedisplays; i++) {
				txtRedisplayInfo[i] = new TextFieldTS();
				txtRedisplayInfo[i].setEnabled(false);
			}
		}
		if (canSearch) {
			btnFind = new ButtonTS();
            btnFind.setIconResource(EntityFileldTS.ICON_RESOURCE);
			btnFind.setPreferredSize(TSSettings.MIN_BUTTON_SIZE);
			btnFind.addActionListener(this);
		}
		// Called after btnFind is built, because setEnabled also enables btnFind when searching is
		// allowed.
		setEnabled(true);
	}

	/**
	 * Sets the button caption and the text field length after the base field is built.
	 */
	public EntityFileldTS(DTODialogInfo dialogInfo, String name, int length) {
		this(dialogInfo, 0, false);
		this.btnEntity.setText(name);
		this.txtEntity.setLength(length);
	}

	public void showButtonAsLabel() {
		this.btnEntity.setBorder(null);
	}

	public JComponent getLabelButton() {
		return this.btnEntity;
	}

	public JComponent getTextField() {
		return this.txtEntity;
	}

	public void setAdditionalSC(SelectionCriteria sc) {
		this.additionalSC = sc;
	}

	public String getName() {
		return this.btnEntity.getText();
	}

	/**
	 * Redisplay fields are created only in the constructor, so this can lower the count but not
	 * raise it. A field built with 2 redisplays rejects 3, and one built with 0 rejects any
	 * positive count.
	 */
	public void setNoOfRedisplays(int noOfRedisplays) {
		if ((this.txtRedisplayInfo == null) && (noOfRedisplays > 0)) {
			throw new IllegalArgumentException("Redisplays not allowed");
		}
		if ((this.txtRedisplayInfo != null)
				&& (noOfRedisplays > this.txtRedisplayInfo.length)) {
			throw new IllegalArgumentException(
					"Too many redisplays. Allowed=" + this.txtRedisplayInfo.length);
		}
		this.noOfRedisplays = noOfRedisplays;
	}

	public void addToButtonGroup(ButtonGroup bg) {
		bg.add(this.btnEntity);
	}

	public void removeFromButtonGroup(ButtonGroup bg) {
		bg.remove(this.btnEntity);
	}

	public void setName(String name) {
		this.btnEntity.setText(name);
	}

	public void setText(String text) throws Exception {
		this.txtEntity.setText(text);
	}

	public String getText() {
		return this.txtEntity.getText();
	}

	protected void actionsAfterSetText(String text) {
	}

	/**
	 * Each overload passes on defaults: column 1, entity text width 1, redisplay width 1, with the
	 * text and button shown.
	 */
	public int display(int row, ABSGridBagPanel panel) {
		return display(row, panel, 1);
	}

	public int display(int row, ABSGridBagPanel panel, int widthRedisplays) {
		return display(row, panel, widthRedisplays, true);
	}

	public int display(int row, ABSGridBagPanel panel, int widthRedisplays,
			boolean showEntityText) {
		return display(row, 1, panel, widthRedisplays, showEntityText);
	}

	public int display(int row, int column, ABSGridBagPanel panel,
			int widthRedisplays, boolean showEntityText) {
		return display(row, column, panel, widthRedisplays, showEntityText,
				true);
	}

	public int display(int row, int column, ABSGridBagPanel panel,
			int widthRedisplays, boolean showEntityText, boolean showButton) {
		return display(row, column, panel, 1, widthRedisplays, showEntityText,
				showButton);
	}

	/**
	 * The column after the text always gets a component, either the find button or a blank label
	 * of button size. For example, at row 4 and column 1 with 2 redisplays of width 1, the button
	 * goes to column 1, the text to 2 and find to 3. Redisplay 0 goes to (4,4), a spacer to (5,3)
	 * and redisplay 1 to (5,4). The method returns 5.
	 */
	public int display(int row, int column, ABSGridBagPanel panel,
			int widthEntityText, int widthRedisplays, boolean showEntityText,
			boolean showButton) {
		int col = column;
		if (showButton) {
			panel.addComponent(this.btnEntity, row, col, 1, 1,
					GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH);
			col++;
		}
		if (showEntityText) {
			panel.addFilledComponent(this.txtEntity, row, col, widthEntityText,
					1, GridBagConstraints.BOTH);
			col++;
		}
		if (this.canSearch) {
			panel.addComponent(this.btnFind, row, col);
		} else {
			JLabel label = new JLabel();
			label.setPreferredSize(TSSettings.MIN_BUTTON_SIZE);
			panel.addComponent(label, row, col);
		}
		col++;

		for (int i = 0; i < this.noOfRedisplays; i++) {
			if (i > 0) {
				row++;
				JLabel label = new JLabel();
				label.setPreferredSize(TSSettings.MIN_BUTTON_SIZE);
				panel.addComponent(label, row, col - 1);
			}
			// When an info button or colour field is set, each redisplay is wrapped in its own
			// sub-panel. The text takes 0.7 of the width and the extra component 0.3, with the
			// info button chosen over the colour field.
			if ((this.infoBtn == null) && (this.colorField == null)) {
				panel.addComponent(this.txtRedisplayInfo[i], row, col,
						widthRedisplays, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH);
			} else {
				ABSGridBagPanel pane = new ABSGridBagPanel(getDialogInfo());
				pane.addComponent(this.txtRedisplayInfo[i], 1, 1, 1, 1,
						GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 0.7D, 0.0D);
				pane.addComponent((this.infoBtn != null) ? this.infoBtn
						: this.colorField, 1, 2, 1, 1,
						GridBagConstraints.EAST, GridBagConstraints.BOTH, 0.3D, 0.0D);
				panel.addComponent(pane, row, col, widthRedisplays, 1,
						GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH);
			}
		}
		// With an info button set, the column stays just past the find slot, so extra fields start
		// there.
		if (this.infoBtn == null) {
			col += this.noOfRedisplays * widthRedisplays;
		}
		// Extra fields go on the last row used, one column each, in the order they were added.
		if (this.extraFields != null) {
			Iterator i = this.extraFields.iterator();
			while (i.hasNext()) {
				panel.addComponent((JComponent) i.next(), row, col++);
			}
		}
		return row;
	}

	/**
	 * The find dialog is created once and reused on later clicks. If createDialogFind returns
	 * null, which the default does, the click does nothing.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == this.btnFind) {
			if (this.dlgFind == null) {
				this.dlgFind = createDialogFind(getFrameForTSFindDialogs());
			}
			if (this.dlgFind != null) {
				this.dlgFind.addSelectedItemListener(this);
				this.dlgFind.setAdditionalSC(this.additionalSC);
				this.dlgFind.setVisible(true);
			}
		}
	}

	protected Frame getFrameForTSFindDialogs() {
		return (Frame) getTSParent();
	}

	public void itemSelected(SelectedItemEvent siv) {
		setDataObject(siv.getSelectedItem());
	}

	protected DialogFind createDialogFind(Frame f) {
		return null;
	}

	/**
	 * A change is null to value, value to null, or two unequal values. Two dates are compared with
	 * ABSDateUtils.compareSQLDates instead of equals. Setting an equal value stores it but sends
	 * no event.
	 */
	public void setDataObject(Object dataObject) {
		boolean changed = ((this.dataObject == null) && (dataObject != null));

		if ((this.dataObject != null) && (dataObject == null)) {
			changed = true;
		}

		if ((this.dataObject != null) && (dataObject != null)) {
			if ((dataObject instanceof java.sql.Date)) {
				changed = ABSDateUtils.compareSQLDates(
						(java.sql.Date) this.dataObject,
						(java.sql.Date) dataObject) != 0;
			} else
				changed = !this.dataObject.equals(dataObject);
		}
		this.dataObject = dataObject;

		if ((this.parent != null) && (changed)) {
			if (this.parent.getTSParent() != null) {
				this.parent.getTSParent().stateChanged(new ChangeEvent(this));
			} else
				this.parent.stateChanged(new ChangeEvent(this));
		}
	}

	public Object getDataObject() {
		return this.dataObject;
	}

	public void setNotNull(boolean notNull) {
		this.notNull = notNull;
	}

	public boolean isNotNull() {
		return this.notNull;
	}

	/**
	 * Disabling also clears focus, so a disabled field never stays marked as focused.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;

		if (!enabled) {
			setFocused(false);
		}
		this.btnEntity.setEnabled(enabled);
		this.txtEntity.setEnabled(enabled);
		if (this.canSearch)
			this.btnFind.setEnabled(enabled);
	}

	public void setVisible(boolean visible) {
		this.btnEntity.setVisible(visible);
		this.txtEntity.setVisible(visible);
		if (this.canSearch) {
			this.btnFind.setVisible(visible);
		}
		for (int i = 0; i < this.noOfRedisplays; i++)
			this.txtRedisplayInfo[i].setVisible(visible);
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public void setFocused(boolean focused) {
		this.focused = focused;

		this.btnEntity.setSelected(focused);
		this.txtEntity.setFocused(focused);
	}

	public boolean isFocused() {
		return this.focused;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return this.type;
	}

	/**
	 * State change 1 is ItemEvent.SELECTED. The parent is told about this field on both selection
	 * and deselection.
	 */
	public void itemStateChanged(ItemEvent itemEvent) {
		setFocused(itemEvent.getStateChange() == 1);
		if (this.parent != null) {
			this.parent.setFocusedField(this);
		}
	}

	public void setParent(IScreenEntityFieldsTS parent) {
		this.parent = parent;
	}

	public IMainApplicationTS getTSParent() {
		if (this.parent == null) {
			return null;
		}
		return this.parent.getTSParent();
	}

	public void addExtraField(JComponent extraField) {
		if (this.extraFields == null) {
			this.extraFields = new ArrayList();
		}
		this.extraFields.add(extraField);
	}

	public void setInfoBtn(JComponent infoBtn) {
		this.infoBtn = infoBtn;
	}

	public IScreenEntityFieldsTS getParent() {
		return this.parent;
	}

	/**
	 * Requires a field built with searching allowed; otherwise btnFind was never created.
	 */
	public void setBtnFindEnabled(boolean enabled) {
		this.btnFind.setEnabled(enabled);
	}

	public SelectionCriteria getAdditionalSC() {
		return this.additionalSC;
	}

	/**
	 * Must be called before display for the colour field to be placed beside the redisplays.
	 */
	public void enableColorField() {
		this.colorField = new TextFieldTS();
		this.colorField.setPreferredSize(TSSettings.COLOR_TEXT_FIELD_SIZE_4);
		this.colorField.setEnabled(false);
	}

	/**
	 * Only the entity text field gets the given size. Redisplay fields always get the fixed
	 * MIN_TEXT_FIELD_SIZE_3.
	 */
	public void setMinimumAndPreferredSize(Dimension d) {
		this.txtEntity.setMinimumSize(d);
		this.txtEntity.setPreferredSize(d);
		if (txtRedisplayInfo != null) {
			for (TextFieldTS t : txtRedisplayInfo) {
				t.setPreferredSize(TSSettings.MIN_TEXT_FIELD_SIZE_3);
				t.setMinimumSize(TSSettings.MIN_TEXT_FIELD_SIZE_3);
			}
		}
	}

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}
}
