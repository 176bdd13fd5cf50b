/*
 * Shows one OR pack read-only: a two-column grid of label and field pairs, one pair per key in
 * KEYS, above a table of the pack's contents in a vertical split. jbInit builds the fields and
 * stores them in a map by key. mapObjectToScreen blanks every field, fills them from either a pack
 * status control row or a deposit row, then points the contents table at the object's ID. The show
 * helpers look fields up by key, so every key they use must be in KEYS, and they pass values
 * through text, which turns null and numeric zero into blank text. jbInit must run before
 * mapObjectToScreen, since it creates the map and the table.
 */
package obvatia.forms.ors;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.dto.ors.DTODepositORPackContents;
import obvatia.dto.ors.DTOORPackStatusControlPacks;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * Read-only details of one OR pack (a row of the pack status control, of the deposit or of a
 * sterilization run): its product, status, location, order and who handled it when, with the
 * pack's contents below.
 */
public class JORPackStatusControlPackDetails extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Sets the on-screen order of the fields and is the key set of the field map; the labels array
	 * in jbInit must resolve the same 25 resource keys in the same order, because labels[i] is
	 * paired with KEYS[i].
	 */
	private static final String[] KEYS = {"lblPrimaryID", "lblProductCode", "lblSizeCode", "lblFinishingMethodCode", "lblStatus",
			"lblStayCode", "lblBUCode", "lblDeliveryBUCode", "lblPackingNoteNumber", "lblDistributionPoint", "lblCustomerNumber",
			"lblLabelLayoutCode", "lblExpirationDate", "lblChargeNumber", "lblSterilizer", "lblCartNumber", "lblTreatmentTypeCode",
			"lblCreationEmpName", "lblAssembleEmpName", "lblLoadEmpName", "lblSterilizationEmpName", "lblDeliveryEmpName",
			"lblCancelEmpName", "lblRecallEmpName", "lblRejectReasonCode"};

	private transient ABSResourceBundle res;
	/**
	 * LinkedHashMap keeps KEYS order, so the clearing loop in mapObjectToScreen walks the fields
	 * in screen order.
	 */
	private transient Map<String, JABSRedisplayField> fields;
	private ORPackStatusControlPackContentsTable contentsTable;

	public JORPackStatusControlPackDetails(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void jbInit() throws Exception {
		res = ABSResourceBundle.getBundle("ORPackStatusControl_Res");
		fields = new LinkedHashMap<>();
		String[] labels = {res.getString("lblPrimaryID"), res.getString("lblProductCode"), res.getString("lblSizeCode"),
				res.getString("lblFinishingMethodCode"), res.getString("lblStatus"), res.getString("lblStayCode"), res.getString("lblBUCode"),
				res.getString("lblDeliveryBUCode"), res.getString("lblPackingNoteNumber"), res.getString("lblDistributionPoint"),
				res.getString("lblCustomerNumber"), res.getString("lblLabelLayoutCode"), res.getString("lblExpirationDate"),
				res.getString("lblChargeNumber"), res.getString("lblSterilizer"), res.getString("lblCartNumber"),
				res.getString("lblTreatmentTypeCode"), res.getString("lblCreationEmpName"), res.getString("lblAssembleEmpName"),
				res.getString("lblLoadEmpName"), res.getString("lblSterilizationEmpName"), res.getString("lblDeliveryEmpName"),
				res.getString("lblCancelEmpName"), res.getString("lblRecallEmpName"), res.getString("lblRejectReasonCode")};
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		// With 25 keys, half is (25 + 1) / 2 = 13: the first 13 fields go in the left column and
		// the other 12 in the right, and rounding up puts the odd one on the left.
		int half = (KEYS.length + 1) / 2;
		for (int i = 0; i < KEYS.length; i++) {
			JABSRedisplayField field = new JABSRedisplayField();
			field.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			JLabel label = new JLabel(labels[i]);
			label.setLabelFor(field);
			// Grid rows are 1-based. For example, i = 12 gives row 13 in column 1, and i = 13
			// gives row 13 % 13 + 1 = 1 in column 3; labels sit in column 1 or 3, and their fields
			// one column to the right.
			int row = i % half + 1;
			int col = i < half ? 1 : 3;
			panel.addComponent(label, row, col);
			panel.addComponent(field, row, col + 1);
			fields.put(KEYS[i], field);
		}
		// mapObjectToScreen drives this table through setPackID, then populate or clearTable.
		contentsTable = new ORPackStatusControlPackContentsTable(this, res.getString("titlePacks"), 0);
		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(panel), contentsTable);
		// A weight of 0.5 shares extra height evenly between the details grid and the contents
		// table.
		split.setResizeWeight(0.5);
		setLayout(new BorderLayout());
		add(split, BorderLayout.CENTER);
	}

	/**
	 * Fills a two-part field with a code and its description, each converted by text, so a null
	 * description leaves that part blank.
	 */
	private void show(String key, Object code, Object description) {
		fields.get(key).setText(text(code), text(description));
	}

	private void show(String key, Object value) {
		fields.get(key).setText(text(value));
	}

	/**
	 * For example, null, Integer 0 and Long 0 all give "". Any Number whose longValue is 0 also
	 * gives "", including a fraction such as 0.4; other values use toString.
	 */
	private static String text(Object value) {
		if (value == null || (value instanceof Number n && n.longValue() == 0)) {
			return "";
		}
		return value.toString();
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		// Blanking first keeps values of the previous pack out of fields the new object does not
		// fill. A null object, or one of another type, leaves every field blank.
		for (JABSRedisplayField field : fields.values()) {
			field.setText("");
		}
		if (object instanceof DTOORPackStatusControlPacks p) {
			showPack(p);
		} else if (object instanceof DTODepositORPackContents d) {
			showDepositPack(d);
		}
		// A null object counts as ID 0. Only a positive ID loads contents; otherwise the table is
		// emptied.
		long packID = object == null ? 0 : object.getID();
		contentsTable.setPackID(packID);
		if (packID > 0) {
			contentsTable.populate();
		} else {
			contentsTable.clearTable();
		}
	}

	private void showPack(DTOORPackStatusControlPacks p) {
		show("lblPrimaryID", p.getPrimaryID());
		show("lblProductCode", p.getProductCode(), p.getProductDesc());
		show("lblSizeCode", p.getSizeDefinitionCode(), p.getSizeDefinitionDesc());
		show("lblFinishingMethodCode", p.getFinishingMethodCode(), p.getFinishingMethodDesc());
		show("lblStatus", p.getStatusCode(), p.getStatusDesc());
		show("lblStayCode", p.getStayCode(), p.getStayDesc());
		show("lblBUCode", p.getBUCode(), p.getBUDesc());
		show("lblDeliveryBUCode", p.getDeliveryBUCode(), p.getDeliveryBUDesc());
		// The packing note shows its number, with the delivery date in the description part.
		show("lblPackingNoteNumber", p.getPackingNoteNumber(), p.getPackingNoteDeliveryDate());
		show("lblDistributionPoint", p.getDistributionPointNumber(), p.getDistributionPointDesc());
		show("lblCustomerNumber", p.getDistributionPointDepartmentCustomerNumber(), p.getDistributionPointDepartmentCustomerName());
		show("lblLabelLayoutCode", p.getLabelLayoutCode(), p.getLabelLayoutDesc());
		show("lblExpirationDate", p.getExpirationDate());
		show("lblChargeNumber", p.getChargeNumber());
		show("lblSterilizer", p.getSterilizerCode(), p.getSterilizerDesc());
		// The cart shows its number, with the cart's primary ID in the description part.
		show("lblCartNumber", p.getCartNumber(), p.getCartPrimaryID());
		show("lblTreatmentTypeCode", p.getTreatmentTypeCode(), p.getTreatmentTypeDesc());
		show("lblCreationEmpName", p.getCreationEmpName(), p.getCreationTimestamp());
		show("lblAssembleEmpName", p.getAssembleEmpName(), p.getAssembleTimestamp());
		show("lblLoadEmpName", p.getLoadEmpName(), p.getLoadTimestamp());
		show("lblSterilizationEmpName", p.getSterilizationEmpName(), p.getSterilizationTimestamp());
		show("lblDeliveryEmpName", p.getDeliveryEmpName(), p.getDeliveryTimestamp());
		// With a cancel reason code, the description part holds the code and its description
		// separated by a space, in place of the cancel timestamp; a null description leaves the
		// code followed by a space.
		show("lblCancelEmpName", p.getCancelEmpName(), p.getCancelReasonCode() == null ? p.getCancelTimestamp()
				: p.getCancelReasonCode() + " " + text(p.getCancelReasonCodeDesc()));
		// Same rule as for cancellation: a recall reason code, when present, replaces the recall
		// timestamp.
		show("lblRecallEmpName", p.getRecallEmpName(), p.getRecallReasonCode() == null ? p.getRecallTimestamp()
				: p.getRecallReasonCode() + " " + text(p.getRecallReasonCodeDesc()));
		show("lblRejectReasonCode", p.getRejectReasonCode(), p.getRejectReasonCodeDesc());
	}

	/**
	 * A deposit row fills only these 14 fields; size, delivery, cancel, recall, reject and the
	 * other fields it lacks stay blank from the clearing in mapObjectToScreen.
	 */
	private void showDepositPack(DTODepositORPackContents d) {
		show("lblPrimaryID", d.getPrimaryID());
		show("lblProductCode", d.getProductCode(), d.getProductDesc());
		show("lblStatus", d.getStatusCode(), d.getStatusDesc());
		show("lblStayCode", d.getStayCode(), d.getStayDesc());
		show("lblBUCode", d.getBuCode(), d.getBuDesc());
		show("lblLabelLayoutCode", d.getLabelLayoutCode(), d.getLabelLayoutDesc());
		show("lblExpirationDate", d.getExpirationDate());
		show("lblChargeNumber", d.getChargeNumber());
		show("lblSterilizer", d.getSterilizerCode(), d.getSterilizerDesc());
		show("lblTreatmentTypeCode", d.getTreatmentTypeCode(), d.getTreatmentTypeDesc());
		show("lblCreationEmpName", d.getCreationEmpName(), d.getCreationTimestamp());
		show("lblAssembleEmpName", d.getAssembleEmpName(), d.getAssembleTimestamp());
		show("lblLoadEmpName", d.getLoadEmpName(), d.getLoadTimestamp());
		show("lblSterilizationEmpName", d.getSterilizationEmpName(), d.getSterilizationTimestamp());
	}

	@Override
	public void actionDestroy() {
		// The contents table is created by this panel, so it is torn down here, before the
		// superclass teardown.
		contentsTable.actionDestroy();
		super.actionDestroy();
	}
}
