package obvatia.swing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.ContractCompliancy;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.forms.contract.CompliancyDelegate;
import obvatia.forms.contract.CompliancyDelegate.COMPLIANCY;
import obvatia.forms.contract.JContractCompliancyRule;
import obvatia.util.ExceptionHandler;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Label of contract settings that the contract's compliancy rules govern. Its icon shows how the
 * customers of the contract comply with the rules of its fields (the delegate knows the rules and
 * the customers' values); a click opens the rule of the fields with the customers that break it.
 */
public class JABSCompliancyLabel extends JLabel {

	private static final long serialVersionUID = 1L;
	/** Rule of a field that the contract does not rule. */
	public static final int NO_RULE = 999;

	private final transient DTODialogInfo dialogInfo;
	private final transient List<ICompliancyField> labelForList = new ArrayList<>();
	protected transient COMPLIANCY compliancy;
	protected transient CompliancyDelegate delegate;
	protected transient ContractCompliancy contractCompliancy;
	protected ModifyCompliancyTemplateLineDialog modifyDlg;
	private JABSPresentationObjectForCompliancy<?> parentPresentationObjectForCompliancy;

	public JABSCompliancyLabel(DTODialogInfo dialogInfo) {
		this(dialogInfo, null);
	}

	public JABSCompliancyLabel(DTODialogInfo dialogInfo, String text) {
		super(text);
		this.dialogInfo = dialogInfo;
		// The text stands left of the icon, so the compliancy icon comes after the text; the hand
		// cursor shows that the label can be clicked.
		setHorizontalTextPosition(SwingConstants.LEFT);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		addClickListener();
	}

	/**
	 * Dialog of the rule of the label's fields: the rule (which the user may change) and the
	 * customers of the contract with their compliance.
	 */
	public class ModifyCompliancyTemplateLineDialog extends JDataEntryDialog<ContractCompliancy> {

		private static final long serialVersionUID = 1L;
		protected JContractCompliancyRule contractCompliancyRuleDlg;
		private final transient List<ICompliancyField> fields;

		public ModifyCompliancyTemplateLineDialog(DTODialogInfo dialogInfo, List<ICompliancyField> labelForList) throws Exception {
			// Without a delegate the dialog opens at access level 1.
			super(dialogInfo, delegate == null ? 1 : delegate.getAccessLevel(), null, false);
			this.fields = labelForList;
			setDbAccessEnabled(false);
			// The list must not be empty; the click listener opens the dialog only when the label
			// has fields.
			ICompliancyField first = labelForList.get(0);
			String title = getText();
			// With no title, the group's label text is used, or else the first field's name.
			if (title == null || title.isEmpty()) {
				title = first instanceof ABSGridBagPanelCompliancy group && group.getLabelText() != null ? group.getLabelText()
						: first.getComponentName();
			}
			setTitleForm(title);
		}

		@Override
		protected JABSPresentationObjectGeneric createPresentationObject() {
			contractCompliancyRuleDlg = new JContractCompliancyRule(getDialogInfo(), JABSCompliancyLabel.this);
			return contractCompliancyRuleDlg;
		}

		/** Shows the rule of the first field and the customers for it. */
		public void refreshHeaderValues() {
			// Only the first field's rule is shown, even when the label governs several fields.
			String fieldName = fields.get(0).getComponentName();
			ContractCompliancy rule = delegate == null ? null : delegate.getContractCompliancy(fieldName);
			// When the delegate has no rule for the field, the label's own rule is shown, which
			// may be null.
			if (rule == null) {
				rule = contractCompliancy;
			}
			// Without a delegate, mode 3 is used.
			int mode = delegate == null ? 3 : delegate.getMode();
			setMode(mode);
			contractCompliancyRuleDlg.setMode(mode);
			contractCompliancyRuleDlg.setCurrentObject(rule);
			enableSaveExitButtons(contractCompliancyRuleDlg.canEnable());
			// The dialog is packed before it is placed, so it is placed at its final size.
			pack();
			setLocationRelativeTo(JABSCompliancyLabel.this);
		}

		/** Takes the rule as the user set it into the delegate's rules of the contract. */
		@Override
		public boolean actionSave() {
			ContractCompliancy changed = (ContractCompliancy) contractCompliancyRuleDlg.getObject();
			if (changed != null && delegate != null && delegate.getContractCompliancyList() != null) {
				// Rules are matched by the internal name of their attribute. A known rule is
				// replaced at its place in the list, and a new one is appended.
				ContractCompliancy old = delegate.getContractCompliancy(changed.getContractAttribute().getInternalName());
				List<ContractCompliancy> rules = delegate.getContractCompliancyList();
				if (old != null) {
					rules.set(rules.indexOf(old), changed);
				} else {
					rules.add(changed);
				}
			}
			// This runs even when nothing was taken, so the dialog always closes.
			finalizeApplyChanges();
			return true;
		}

		/** Shows the new compliancy, marks the contract as changed and closes. */
		public void finalizeApplyChanges() {
			// The compliancy is refreshed while modifyDlg is still this dialog, so its customers
			// table is refreshed too.
			refreshCompliancy();
			JABSPresentationObjectForCompliancy<?> po = getParentPresentationObjectForCompliancy();
			if (po != null) {
				po.setSomethingChanged(true);
			}
			setVisible(false);
			actionDestroy();
		}

		@Override
		public boolean actionDestroy() {
			boolean destroyed = super.actionDestroy();
			// Only the label's current dialog is forgotten; destroying an older dialog leaves a
			// newer one in place.
			if (modifyDlg == this) {
				modifyDlg = null;
			}
			return destroyed;
		}
	}

	/** A click opens the rule of the label's fields, once the label shows a compliancy. */
	protected void addClickListener() {
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// No dialog opens before a delegate has given a compliancy, while the label is
				// disabled, or when the label has no fields.
				if (compliancy != null && isEnabled() && !labelForList.isEmpty()) {
					try {
						// A label has at most one rule dialog, so the one shown before is closed
						// first.
						if (modifyDlg != null) {
							modifyDlg.dispose();
						}
						modifyDlg = new ModifyCompliancyTemplateLineDialog(getDialogInfo(), getLabelForList());
						modifyDlg.refreshHeaderValues();
						modifyDlg.setVisible(true);
					} catch (Exception ex) {
						// A failure to open the dialog goes to the handler and does not end the
						// mouse event.
						ExceptionHandler.handle(ex);
					}
				}
			}
		});
	}

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}

	/** A field whose compliancy the label shows. */
	public void setCompliancyLabelFor(ICompliancyField field) {
		// A field added twice is listed twice. From now on, the field refreshes this label when it
		// changes.
		labelForList.add(field);
		field.setCompliancyLabel(this);
		// Only the last component added becomes the component that the label is for.
		if (field instanceof Component component) {
			setLabelFor(component);
		}
	}

	public List<ICompliancyField> getLabelForList() {
		return labelForList;
	}

	public CompliancyDelegate getDelegate() {
		return delegate;
	}

	/** The rules and customers of the contract; the compliancy is shown anew. */
	public void setDelegate(CompliancyDelegate delegate) {
		this.delegate = delegate;
		refreshCompliancy();
	}

	/** The rule of the label's field when the delegate has none for it (null: no rule). */
	public void setContractCompliancy(ContractCompliancy contractCompliancy) {
		this.contractCompliancy = contractCompliancy;
		refreshCompliancy();
	}

	/** Rule of a field of the label (0 suggested, 1 overrulable, 2 compliant), NO_RULE when none. */
	public int getCompliancyRule(String fieldName) {
		ContractCompliancy rule = delegate == null ? null : delegate.getContractCompliancy(fieldName);
		// The label's own rule counts only for the field of its attribute, matched by name
		// regardless of case.
		if (rule == null && contractCompliancy != null && contractCompliancy.getContractAttribute() != null
				&& fieldName.equalsIgnoreCase(contractCompliancy.getContractAttribute().getInternalName())) {
			rule = contractCompliancy;
		}
		return rule == null ? NO_RULE : rule.getCompliancyRule();
	}

	public COMPLIANCY getCompliancy() {
		return compliancy;
	}

	/**
	 * Works out the compliancy of the fields: for each ruled field whether all customers comply,
	 * then the most telling of them (see CompliancyDelegate.getGeneralCompliancy).
	 */
	public void refreshCompliancy() {
		List<COMPLIANCY> compliancies = new ArrayList<>();
		// Without a delegate or its list of rules, the compliancy is null.
		if (delegate != null && delegate.getContractCompliancyList() != null) {
			for (ICompliancyField field : labelForList) {
				int rule = getCompliancyRule(field.getComponentName());
				// Fields without a rule are left out; when no field has a rule, the general
				// compliancy is taken from an empty list.
				if (rule != NO_RULE) {
					compliancies.add(CompliancyDelegate.calculateCompliancy(rule, delegate.checkIfFieldIsCompliantForAllCustomers(field)));
				}
			}
			compliancy = delegate.getGeneralCompliancy(compliancies);
		} else {
			compliancy = null;
		}
		setIcon(CompliancyDelegate.getCompliancyIcon(compliancy));
		JABSPresentationObjectForCompliancy<?> po = getParentPresentationObjectForCompliancy();
		if (po != null) {
			// The presentation object keeps the latest compliancy of each label.
			po.registeredLabels.put(this, compliancy);
		}
		if (modifyDlg != null && modifyDlg.contractCompliancyRuleDlg != null) {
			// Without a delegate, the open dialog shows no customers.
			modifyDlg.contractCompliancyRuleDlg.refreshCustomersTable(delegate == null ? new ArrayList<>() : delegate.getAllCustomers());
		}
	}

	/** Takes the customers' values anew and shows the compliancy. */
	public void refreshCompliancyForData(List<DTOCustomerContractCompliancy> data) {
		if (delegate != null) {
			// Without a delegate, the data is dropped and the compliancy stays null.
			delegate.setData(data);
		}
		refreshCompliancy();
	}

	/** Shows the customers anew in the open rule dialog. */
	public void refreshCustomersTable(List<DTOCustomerContractCompliancy> data) {
		if (modifyDlg != null && modifyDlg.contractCompliancyRuleDlg != null) {
			modifyDlg.contractCompliancyRuleDlg.refreshCustomersTable(data);
		}
	}

	/** The presentation object of the label: set, or else the one the label is shown in. */
	public JABSPresentationObjectForCompliancy<?> getParentPresentationObjectForCompliancy() {
		if (parentPresentationObjectForCompliancy != null) {
			return parentPresentationObjectForCompliancy;
		}
		// The nearest containing presentation object is used; a label not yet added to a container
		// has none.
		for (Container c = getParent(); c != null; c = c.getParent()) {
			if (c instanceof JABSPresentationObjectForCompliancy<?> po) {
				return po;
			}
		}
		return null;
	}

	public void setParentPresentationObjectForCompliancy(JABSPresentationObjectForCompliancy<?> po) {
		this.parentPresentationObjectForCompliancy = po;
	}

	/** Whether the presentation object of the label has unsaved changes. */
	public boolean isSomethingChangedOnPresObj() {
		JABSPresentationObjectForCompliancy<?> po = getParentPresentationObjectForCompliancy();
		return po != null && po.isSomethingChanged();
	}
}
