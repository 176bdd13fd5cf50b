/*
 * Edits one ContractBillingComments: a comment text with a start and end date for the current
 * contract. load fetches the contract's comment of the page's type, or builds an empty one that
 * already carries the contract ID and type. The map methods copy the text and dates between the
 * object and CommentField. store and create both send it through storeContractBillingComments.
 * getBillingCommentType and getCommentField are hooks a subclass can override to reuse the page
 * for another comment type. CommentField is the compliancy field: it compares a customer's
 * CustomerBillingComment with the values being edited and asks its label to refresh when they
 * change.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.CustomerBillingComment;
import obvatia.bl.contract.ContractBillingComments;
import obvatia.bl.contract.IContractFields;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ICompliancyField;
import obvatia.swing.JABSCompliancyLabel;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObjectForCompliancy;
import obvatia.swing.JABSTextArea;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Objects;

import javax.swing.JLabel;
import javax.swing.JScrollPane;

/**
 * The comment that the invoices of the contract's customers carry, with its validity period; the
 * compliancy label shows which customers have the contract's comment.
 */
public class JContractCommentsOnInvoice extends JABSPresentationObjectForCompliancy<ContractBillingComments> {

	private static final long serialVersionUID = 1L;

	/**
	 * The map methods read its private components directly, which the nested class allows; it
	 * exists only after jbInit.
	 */
	protected CommentField commentField;

	public JContractCommentsOnInvoice(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new ContractBillingComments());
	}

	/** The billing comment type of the page (EnforceComments.INVOICE_COMMENT or STATEMENT_COMMENT). */
	protected int getBillingCommentType() {
		return EnforceComments.INVOICE_COMMENT;
	}

	protected IContractFields.FIELDS getCommentField() {
		return IContractFields.FIELDS.BTN_COMMENT_ON_INVOICE;
	}

	@Override
	protected void jbInit() {
		// The label and the field take their text and name from the same getCommentField entry, so
		// a subclass changes both by overriding one method.
		JABSCompliancyLabel lblComment = new JABSCompliancyLabel(getDialogInfo(), getCommentField().getLabel());
		lblComment.setName("lblComment");
		commentField = new CommentField(getDialogInfo(), getCommentField().getName());
		lblComment.setCompliancyLabelFor(commentField);
		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
		gridBagPanel.addComponent(lblComment, 1, 1);
		gridBagPanel.addComponent(commentField, 2, 1);
		setLayout(new BorderLayout());
		add(gridBagPanel, BorderLayout.NORTH);
	}

	/** Loads the contract's comment of the page's type (the ID is the contract's). */
	@Override
	public ContractBillingComments load(long contractID) throws Exception {
		ContractBillingComments comments = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
				.getContractBillingCommentsForIDAndType(contractID, getBillingCommentType());
		// With no comment on the server, the empty one already holds the contract ID and type, so
		// a later store saves it under the right contract.
		if (comments == null) {
			comments = new ContractBillingComments();
			comments.setContractID(contractID);
			comments.setBillingCommentType(getBillingCommentType());
		}
		return comments;
	}

	@Override
	protected void mapObjectToScreen(ContractBillingComments comments) {
		commentField.txtComment.setText(comments.getDescription());
		commentField.dfStartDate.setDate(comments.getStartDate());
		commentField.dfEndDate.setDate(comments.getEndDate());
		// The field follows canEnable each time an object is shown.
		commentField.setEnabled(canEnable());
	}

	@Override
	protected void mapScreenToObject(ContractBillingComments comments) {
		comments.setDescription(commentField.txtComment.getText());
		comments.setStartDate(commentField.dfStartDate.getSQLDate());
		comments.setEndDate(commentField.dfEndDate.getSQLDate());
		// The type is always rewritten. The contract ID is rewritten only when a parent object is
		// set; otherwise it keeps the value load gave it.
		comments.setBillingCommentType(getBillingCommentType());
		if (getParentObject() != null) {
			comments.setContractID(getParentObject().getID());
		}
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).storeContractBillingComments(getCurrentObject());
	}

	@Override
	public void create() throws Exception {
		// The same server call handles both a new and an existing comment.
		store();
	}

	/** The comment with its period; a customer complies when it has the same comment and period. */
	public static class CommentField extends ABSGridBagPanel implements ICompliancyField {

		private static final long serialVersionUID = 1L;
		/**
		 * Four rows by fifty columns are shown; input is limited to 250 characters below.
		 */
		private final JABSTextArea txtComment = new JABSTextArea(4, 50);
		private final JABSDateField dfStartDate = new JABSDateField();
		private final JABSDateField dfEndDate = new JABSDateField();
		private transient JABSCompliancyLabel compliancyLabel;

		public CommentField(DTODialogInfo dialogInfo, String componentName) {
			super(dialogInfo);
			setName(componentName);
			ABSResourceBundle res = ABSResourceBundle.getBundle("ContractComponents_Res");
			txtComment.setNoOfChars(250);
			dfStartDate.setPreferredSize(DATE_FIELD);
			dfEndDate.setPreferredSize(DATE_FIELD);
			// The comment spans all four columns of row 1; the two dates share row 2.
			addComponent(new JScrollPane(txtComment), 1, 1, 4, 1);
			addComponent(new JLabel(res.getString("lblStartDate")), 2, 1);
			addComponent(dfStartDate, 2, 2);
			addComponent(new JLabel(res.getString("lblEndDate")), 2, 3);
			addComponent(dfEndDate, 2, 4);
			// the compliancy follows the comment as the user changes it
			txtComment.addFocusListener(new FocusAdapter() {
				@Override
				public void focusLost(FocusEvent e) {
					refreshCompliancy();
				}
			});
			dfStartDate.addPropertyChangeListener("text", e -> refreshCompliancy());
			dfEndDate.addPropertyChangeListener("text", e -> refreshCompliancy());
		}

		private void refreshCompliancy() {
			// Nothing is refreshed before a label is attached or after actionDestroy.
			if (compliancyLabel != null) {
				compliancyLabel.refreshCompliancy();
			}
		}

		/** The comment as a customer should have it. */
		public CustomerBillingComment getComment() {
			// Each call builds a new object from the current input; it is never saved here.
			CustomerBillingComment comment = new CustomerBillingComment();
			comment.setDescription(txtComment.getText());
			comment.setStartDate(dfStartDate.getSQLDate());
			comment.setEndDate(dfEndDate.getSQLDate());
			return comment;
		}

		@Override
		public String getComponentName() {
			return getName();
		}

		@Override
		public boolean isCompliant(Object value) {
			// Only a CustomerBillingComment whose text and both dates all equal the input
			// complies; Objects.equals lets two empty dates match. A customer with the same text
			// and an end date, while the field's end date is empty, does not comply. Null or any
			// other type gives false.
			return value instanceof CustomerBillingComment comment && Objects.equals(comment.getDescription(), txtComment.getText())
					&& Objects.equals(comment.getStartDate(), dfStartDate.getSQLDate()) && Objects.equals(comment.getEndDate(), dfEndDate.getSQLDate());
		}

		@Override
		public void setCompliancyLabel(JABSCompliancyLabel label) {
			this.compliancyLabel = label;
		}

		@Override
		public void actionDestroy() {
			// Dropping the label stops later edits from refreshing it.
			compliancyLabel = null;
		}

		@Override
		public void setEnabled(boolean enabled) {
			// Enabling a Swing container does not enable its children, so each input is set as
			// well.
			super.setEnabled(enabled);
			txtComment.setEnabled(enabled);
			dfStartDate.setEnabled(enabled);
			dfEndDate.setEnabled(enabled);
		}
	}
}
