/*
 * Shows the delivery variations of the distribution point that is the parent object, in a grid
 * loaded from the delivery manager and filtered by that point. Under a JDeliveryVariations parent,
 * the rows are also filtered by its business units. Adding or changing a row opens
 * VariationDialog, whose JDeliveryVariation form maps the fields to a DeliveryVariations record
 * and creates or updates it on the server, while deleting goes to the server by ID. The generate
 * button opens GenerationDeliveryDateDialog with this table, which can then call
 * generatePackingNotes to run the server job in the background and reload the grid afterwards.
 */
package obvatia.forms.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.DTOGeneratePackingNote;
import obvatia.bl.delivery.DeliveryVariations;
import obvatia.bl.delivery.PackingNoteVO;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.JABSProductSearchField;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Component;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;

/**
 * The delivery variations of the distribution point shown by a JDeliveryVariations form: added,
 * changed and removed here, and turned into packing notes for a delivery date through the
 * generation dialog.
 */
public class DeliveryVariationsChildTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned only in getButtonsToolBarSpecial. It has no initializer, so a value set there while
	 * the superclass constructor runs is not overwritten afterwards.
	 */
	private transient ABSResourceBundle res;
	private JABSButton btnGenerate;

	public DeliveryVariationsChildTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, ADD | MODIFY | DELETE | SHOW_COLUMNS | PRINT);
		// This needs res to be set already. The super call above must have built the toolbar
		// through getButtonsToolBarSpecial, or this line throws a NullPointerException.
		setTitle(res.getString("titleDeliveryVariations"));
		setParentPresentationObject(parent);
		setAccessLevel(parent.getAccessLevel());
	}

	@Override
	protected ArrayList getButtonsToolBarSpecial() {
		// The bundle is loaded here because the constructor body and generatePackingNotes both
		// read res and rely on this having run first.
		res = ABSResourceBundle.getBundle("DeliveryVariations_Res");
		btnGenerate = new JABSButton(true);
		btnGenerate.setText(res.getString("btnGeneratePackingNotes"));
		btnGenerate.addActionListener(e -> actionGenerate());
		ArrayList<JABSButton> buttons = new ArrayList<>();
		buttons.add(btnGenerate);
		return buttons;
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new VariationsTableModel();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		DistributionPoint dp = (DistributionPoint) getParentObject();
		// With no saved point (null, or an ID of 0 or less), an empty list comes back without a
		// server call, so an unsaved point shows an empty grid.
		if (dp == null || dp.getID() <= 0) {
			return new ArrayList<>();
		}
		// sc may be null; in that case the point condition goes into a new criteria object.
		SelectionCriteria criteria = sc == null ? new SelectionCriteria() : sc;
		criteria.addConditionWithDeletePrevious("distributionpoint_id", SelectionCriteria.EQUAL, dp.getID(), SelectionCriteria.AND);
		// Only a JDeliveryVariations parent narrows the rows further by its business units; any
		// other parent gets the point condition alone.
		if (getParentPresentationObject() instanceof JDeliveryVariations variations) {
			variations.addBusinessUnitConditions(criteria);
		}
		return ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getAllDeliveryVariations(criteria, false);
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericDelete(id, DeliveryVariations.class);
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new VariationDialog(getDialogInfo(), getAccessLevel(), tableModel);
	}

	@Override
	protected void refreshToolbar() {
		super.refreshToolbar();
		// btnGenerate stays null until getButtonsToolBarSpecial has run, so a refresh before that
		// does only the superclass part.
		if (btnGenerate != null) {
			DistributionPoint dp = (DistributionPoint) getParentObject();
			// Generate needs access level 0 and a saved point (ID above 0). Add keeps what the
			// superclass set and is also turned off while no saved point is shown, because
			// mapScreenToObject ties each variation to that point.
			btnGenerate.setEnabled(getAccessLevel() == 0 && dp != null && dp.getID() > 0);
			btnAdd.setEnabled(btnAdd.isEnabled() && dp != null && dp.getID() > 0);
		}
	}

	private void actionGenerate() {
		new GenerationDeliveryDateDialog(getDialogInfo(), getParentFrame(), this, false, true).setVisible(true);
	}

	/**
	 * Generates the packing notes of the shown distribution point for a delivery date, with a
	 * progress window; the grid is loaded again when the server is done.
	 */
	public void generatePackingNotes(Date deliveryDate, int deliveriesType, String reference, boolean printTransportLabels,
			String packingNoteRemark, String deliveryNoteRemark, boolean generatePrePackingNotes, boolean splitByReference,
			long nrOfContainers, boolean printBulkPutupPackingNotes) {
		DistributionPoint dp = (DistributionPoint) getParentObject();
		// Without a distribution point, nothing is generated and no progress window opens.
		if (dp == null) {
			return;
		}
		// The DTO carries the point, the current business unit and its plant, and every option
		// from the generation dialog unchanged.
		DTOGeneratePackingNote dto = new DTOGeneratePackingNote();
		dto.setDistributionPointID(dp.getID());
		dto.setPlantID(ABSSettings.getCurrentBusinessUnit().getPlant().getID());
		dto.setBusinessUnitID(ABSSettings.getCurrentBusinessUnit().getID());
		dto.setDeliveryDate(deliveryDate);
		dto.setDeliveriesType(deliveriesType);
		dto.setReference(reference);
		dto.setPrintTransportLabels(printTransportLabels);
		dto.setPackingNoteRemark(packingNoteRemark);
		dto.setDeliveryNoteRemark(deliveryNoteRemark);
		dto.setGeneratePrePackingNotes(generatePrePackingNotes);
		dto.setSplitByReference(splitByReference);
		dto.setNrOfContainers(nrOfContainers);
		dto.setPrintBulkPutupPackingNotes(printBulkPutupPackingNotes);
		JGenerationProgress progress = new JGenerationProgress(res.getString("btnGeneratePackingNotes"), true, true);
		progress.setSize(600, 300);
		// The callback is named by this table's hash code. The same object goes to the progress
		// window, the CallbackThread and the server call below.
		CallbackObject callback = new CallbackObject(String.valueOf(hashCode()));
		progress.setCallbackObject(callback);
		// While the job runs, the wait cursor shows on this table. When it ends, the cursor is
		// restored and populate() reloads the grid.
		progress.addABSProcessListener(new ABSProcessListener() {
			@Override
			public void processStarted() {
				setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
			}

			@Override
			public void processFinished() {
				setCursor(java.awt.Cursor.getDefaultCursor());
				populate();
			}
		});
		progress.setVisible(true);
		new CallbackThread(progress, callback).start();
		// The server call runs on its own thread so the caller's thread is not held up. On an
		// exception the progress window is closed and the error is shown in a dialog titled like
		// the button.
		new Thread(() -> {
			try {
				ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).generatePackingNotes(callback, dto);
			} catch (Exception ex) {
				progress.dispose();
				ExceptionHandler.handleWithDialog(ex, res.getString("btnGeneratePackingNotes"));
			}
		}).start();
	}

	/**
	 * Numbers the notes within their department, for the put-up documents. Element 0 of the result
	 * is the number of notes of each department (by department ID), element 1 the notes as value
	 * objects with their sequence in the department (1, 2, ...), in the order given.
	 */
	public static List calculateSequencePerDepartment(List notes) {
		// merge stores 1 for a department's first note and adds 1 for each later one, returning
		// the new count, which becomes the note's sequence. Example: departments 7, 9, 7 give
		// sequences 1, 1, 2 and totals {7=2, 9=1}. A null list gives an empty map and an empty
		// list.
		Map<Long, Integer> totalPerDepartment = new HashMap<>();
		List<PackingNoteVO> notesVO = new ArrayList<>();
		if (notes != null) {
			for (Object note : notes) {
				PackingNoteVO vo = PackingNoteVO.extractVO(note);
				int sequence = totalPerDepartment.merge(vo.getDepartmentID(), 1, Integer::sum);
				vo.setSequence(sequence);
				notesVO.add(vo);
			}
		}
		// This is a raw two-element list holding the map first and the value objects second, so
		// callers must cast by position.
		List result = new ArrayList<>(2);
		result.add(totalPerDepartment);
		result.add(notesVO);
		return result;
	}

	/**
	 * Each column's index in keys is also its case in getColumnClass and getValueAt, so adding or
	 * moving a column means changing all three in step.
	 */
	private class VariationsTableModel extends ABSPOTableModel {

		private static final long serialVersionUID = 1L;
		private final String[] keys = {"DeliveryDate", "Code", "Description", "Size_Code", "Fin_Method", "Amount", "Reference",
				"Origin", "Packing_Note", "System_user", "Timestamp"};

		@Override
		public int getColumnCount() {
			return keys.length;
		}

		@Override
		public String getColumnName(int col) {
			return ABSResourceBundle.getBundle("DeliveryVariations_Res").getString(keys[col]);
		}

		@Override
		public Class getColumnClass(int col) {
			// Column 0 is a Date, the amount (5) and packing note number (8) are Longs, column 10
			// is a Timestamp, and all other columns are Strings.
			switch (col) {
			case 0:
				return Date.class;
			case 5:
			case 8:
				return Long.class;
			case 10:
				return Timestamp.class;
			default:
				return String.class;
			}
		}

		@Override
		public Object getValueAt(int row, int col) {
			DeliveryVariations dv = (DeliveryVariations) getObjectAt(row);
			switch (col) {
			case 0:
				return dv.getDeliveryDate();
			case 1:
				return dv.getProduct() == null ? null : dv.getProduct().getCode();
			case 2:
				// The cell is empty when there is no product or no description in the current
				// language.
				return dv.getProduct() == null || dv.getProduct().getDescription(ABSSettings.getCurrentLanguage()) == null ? null
						: dv.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
			case 3:
				return dv.getSizeDefinition() == null ? null : dv.getSizeDefinition().getCode();
			case 4:
				return dv.getFinishingMethod() == null ? null : dv.getFinishingMethod().getCode();
			case 5:
				return dv.getAmount();
			case 6:
				return dv.getReference();
			case 7:
				// Origin 1 shows as Manual and any other value as Electronic_Order.
				// fillDefaultValues gives records added in this form origin 1.
				return ABSResourceBundle.getBundle("DeliveryVariations_Res").getString(dv.getOrigin() == 1 ? "Manual" : "Electronic_Order");
			case 8:
				return dv.getPackingNote() == null ? null : dv.getPackingNote().getNoteNumber();
			case 9:
				// The user name is fetched through the proxy on every call for this column.
				return ProxyAppServer.getInstance().getSysUserName(dv.getSystemUserID());
			// Column 10, and any higher index, falls through to the timestamp.
			default:
				return dv.getTimestamp();
			}
		}
	}

	/**
	 * This is the add and change dialog of the grid; its form is always a new JDeliveryVariation.
	 */
	private class VariationDialog extends JDataEntryDialog {

		private static final long serialVersionUID = 1L;

		VariationDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel model) throws Exception {
			super(dialogInfo, accessLevel, model, true);
			setTitleForm(res.getString("titleDeliveryVariations"));
		}

		@Override
		protected JABSPresentationObject createPresentationObject() {
			return new JDeliveryVariation(getDialogInfo());
		}
	}

	/** One delivery variation: product, size, finishing method, amount, date and reference. */
	private static class JDeliveryVariation extends JABSPresentationObject {

		private static final long serialVersionUID = 1L;
		/**
		 * It keeps its own bundle because this nested class is static and cannot read the table's
		 * res.
		 */
		private transient ABSResourceBundle res;
		private JABSProductSearchField srfProduct;
		private SizeDefinitionComboBox cmbSize;
		private FinishingMethodComboBox cmbFinishingMethod;
		private JABSNumberTextField txtAmount;
		private JABSDateField dfDeliveryDate;
		private JABSStringTextField txtReference;

		JDeliveryVariation(DTODialogInfo dialogInfo) {
			super(dialogInfo);
			// the record it adds: the grid's dialog makes a new one of this class
			setCurrentObject(new DeliveryVariations());
		}

		@Override
		protected void jbInit() {
			res = ABSResourceBundle.getBundle("DeliveryVariations_Res");
			srfProduct = new JABSProductSearchField(getDialogInfo());
			srfProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			srfProduct.setNotNull(true);
			srfProduct.addActionListener(e -> actionProductSelected());
			cmbSize = SizeDefinitionComboBox.createComboBox(getDialogInfo());
			cmbSize.setNotNull(true);
			cmbFinishingMethod = FinishingMethodComboBox.createComboBox(getDialogInfo());
			cmbFinishingMethod.setNotNull(true);
			txtAmount = new JABSNumberTextField(6);
			txtAmount.setNotNull(true);
			dfDeliveryDate = new JABSDateField();
			dfDeliveryDate.setNotNull(true);
			txtReference = new JABSStringTextField(30);
			ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
			// Each pair holds a label key and its field. The loop puts the label in grid column 1
			// and the field in column 2, on rows 1 to 6 in this order, and links them with
			// setLabelFor.
			Object[][] rows = {{"Code", srfProduct}, {"Size_Code", cmbSize}, {"Fin_Method", cmbFinishingMethod},
					{"Amount", txtAmount}, {"DeliveryDate", dfDeliveryDate}, {"Reference", txtReference}};
			for (int i = 0; i < rows.length; i++) {
				JLabel label = new JLabel(res.getString((String) rows[i][0]));
				label.setLabelFor((Component) rows[i][1]);
				panel.addComponent(label, i + 1, 1);
				panel.addComponent((Component) rows[i][1], i + 1, 2);
			}
			setLayout(new BorderLayout());
			add(panel, BorderLayout.NORTH);
		}

		private long getCustomerID() {
			// Returns 0 when the parent point, its department or the department's customer is
			// missing.
			DistributionPoint dp = (DistributionPoint) getParentObject();
			return dp == null || dp.getDepartment() == null || dp.getDepartment().getCustomer() == null ? 0
					: dp.getDepartment().getCustomer().getID();
		}

		private void actionProductSelected() {
			// With no product selected, both combos are refreshed with product ID 0.
			Product product = srfProduct.getSelectedProduct();
			long productID = product == null ? 0 : product.getID();
			cmbSize.refresh(getCustomerID(), productID);
			cmbFinishingMethod.refresh(getCustomerID(), productID);
		}

		@Override
		public void fillDefaultValues() {
			DeliveryVariations dv = (DeliveryVariations) getCurrentObject();
			if (dv != null) {
				// Records added here get origin 1 (shown as Manual) and today's date as their
				// delivery date.
				dv.setOrigin(1);
				dv.setDeliveryDate(new Date(System.currentTimeMillis()));
			}
		}

		@Override
		protected void mapObjectToScreen(PersistentObject po) {
			DeliveryVariations dv = (DeliveryVariations) po;
			// The customer filter is set before the product, and actionProductSelected refills the
			// size and finishing combos before their values are chosen. That way the choices are
			// made in combos already filled for this customer and product.
			srfProduct.setFilterForCustomer(getCustomerID());
			srfProduct.setPersistentObject(dv.getProduct());
			actionProductSelected();
			cmbSize.setSelectedItem(dv.getSizeDefinition());
			cmbFinishingMethod.setSelectedItem(dv.getFinishingMethod());
			txtAmount.setValue(dv.getAmount());
			dfDeliveryDate.setDate(dv.getDeliveryDate());
			txtReference.setText(dv.getReference());
		}

		@Override
		protected void mapScreenToObject(PersistentObject po) {
			DeliveryVariations dv = (DeliveryVariations) po;
			dv.setProduct(srfProduct.getSelectedProduct());
			dv.setSizeDefinition((SizeDefinition) cmbSize.getSelectedItem());
			dv.setFinishingMethod((FinishingMethod) cmbFinishingMethod.getSelectedItem());
			dv.setAmount(txtAmount.getValue());
			dv.setDeliveryDate(dfDeliveryDate.getSQLDate());
			dv.setReference(txtReference.getText());
			// The distribution point is always taken from the parent rather than the screen, so
			// each record is tied to the point the table shows.
			dv.setDistributionPoint((DistributionPoint) getParentObject());
		}

		@Override
		public PersistentObject load(long id) throws Exception {
			return ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericLoad(id, DeliveryVariations.class);
		}

		@Override
		public void create() throws Exception {
			// The server returns the new record's ID, which is set on currentObject. The call also
			// passes the plant of the current business unit and a false flag.
			currentObject.setID(ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).addDeliveryVariationsAndUnrelatedLoan(
					(DeliveryVariations) currentObject, ABSSettings.getCurrentBusinessUnit().getPlant().getID(), false));
		}

		@Override
		public void store() throws Exception {
			// Changes go through the generic update; only create uses the variation-specific
			// server call.
			ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericUpdate(currentObject);
		}
	}
}
