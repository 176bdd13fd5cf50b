package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.ProductConversionFM;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.garment.EmblemTemplate;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.SizeDefinition;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Phase-in of a product conversion on a wearer inventory: the user confirms the size, finishing
 * method and emblem template of the destination product, which the phase-in wearer inventory gets.
 * Modal; getAction() is 0 when the user cancelled.
 */
public class ProductConversionPhaseInForm extends ABSSelectionDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * These fields have no initializers on purpose: initializeMainPanel assigns them while
	 * super(...) runs, and Java runs field initializers after super returns, so an initializer
	 * would overwrite them.
	 */
	private transient ABSResourceBundle res;
	private JABSRedisplayField txtConversion;
	private SizeDefinitionComboBox cmbSize;
	private ConversionFinishingMethodComboBox cmbFinishingMethod;
	private EmblemTemplateComboBox cmbEmblemTemplate;
	/** The size that the conversion gives the source size, null when it gives none. */
	private transient SizeDefinition destinationSizeDefinition;
	/** The customer's product list entry of the source product, -1 when none is found. */
	private long plpcID;

	/**
	 * The conversion (ID, code and description) of the customer's source product, size and
	 * finishing method to its destination product; destinationSizeDefinition and emblemTemplate
	 * (null when the conversion gives none) are offered first.
	 */
	public ProductConversionPhaseInForm(DTODialogInfo dialogInfo, JFrame parentFrame, String conversionCode, long destinationProductID,
			String conversionDescription, long customerID, long sourceProductID, long sourceSizeID, long sourceFinishingMethodID,
			SizeDefinition destinationSizeDefinition, EmblemTemplate emblemTemplate, long productConversionID) {
		// txtConversion, cmbSize and the other combos are used right below, so initializeMainPanel
		// must have run by the time super returns.
		super(dialogInfo, parentFrame, false, true, ABSResourceBundle.getBundle("CustomerProductConversion_Res").getString("titleProductConversion"));
		// Kept for actionOk, which accepts an empty size combo when it is set, and for
		// getSpecialSizeID.
		this.destinationSizeDefinition = destinationSizeDefinition;
		txtConversion.setText(conversionCode + " | " + conversionDescription);
		// The combo is loaded for the customer and destination product before the destination size
		// is selected by ID.
		cmbSize.refresh(customerID, destinationProductID);
		if (destinationSizeDefinition != null) {
			cmbSize.setSelectedItemByID(destinationSizeDefinition.getID());
		}
		cmbFinishingMethod.refreshData(getDestinationFinishingMethods(productConversionID, sourceFinishingMethodID));
		// Only a single candidate is preselected; with several the user chooses, and with none
		// actionOk refuses.
		if (cmbFinishingMethod.getItemCount() == 1) {
			cmbFinishingMethod.setSelectedIndex(0);
		}
		cmbEmblemTemplate.refresh(customerID);
		if (emblemTemplate != null) {
			cmbEmblemTemplate.setSelectedItemByID(emblemTemplate.getID());
		}
		// Stays -1 when no entry is found or the lookup fails; a failure is only logged, so the
		// dialog still opens.
		plpcID = -1L;
		try {
			ProductListPerCustomer plpc = ProxyAppServer.getInstance().getContractMgr(dialogInfo).getProductListPerCustomerSmallInfo(customerID, -1L,
					-1L, sourceProductID, -1L);
			if (plpc != null) {
				plpcID = plpc.getID();
			}
		} catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
		}
		pack();
		setLocationRelativeTo(parentFrame);
	}

	@Override
	public void initializeMainPanel() throws Exception {
		super.initializeMainPanel();
		res = ABSResourceBundle.getBundle("CustomerProductConversion_Res");
		txtConversion = new JABSRedisplayField();
		cmbSize = SizeDefinitionComboBox.createComboBox(getDialogInfo());
		cmbFinishingMethod = ConversionFinishingMethodComboBox.createFMComboBox(getDialogInfo());
		cmbEmblemTemplate = EmblemTemplateComboBox.createComboBox(getDialogInfo());
		// The emblem template may stay empty, which getSpecialEmblemTemplate returns as null.
		cmbEmblemTemplate.setNotNull(false);

		mainPanel.addComponent(new JLabel(res.getString("lblConvertTo")), 1, 1);
		mainPanel.addComponent(txtConversion, 1, 2);
		mainPanel.addComponent(new JLabel(res.getString("colDestinationSize")), 2, 1);
		mainPanel.addComponent(cmbSize, 2, 2);
		mainPanel.addComponent(new JLabel(res.getString("DestinationFMCode")), 3, 1);
		mainPanel.addComponent(cmbFinishingMethod, 3, 2);
		mainPanel.addComponent(new JLabel(res.getString("lblDestinationEmblemTemplate_Text")), 4, 1);
		mainPanel.addComponent(cmbEmblemTemplate, 4, 2);
	}

	/** The finishing methods that the conversion turns the source finishing method into. */
	private ArrayList<FinishingMethod> getDestinationFinishingMethods(long productConversionID, long sourceFinishingMethodID) {
		ArrayList<FinishingMethod> destinations = new ArrayList<>();
		try {
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("productConversion", SelectionCriteria.EQUAL, Long.valueOf(productConversionID), SelectionCriteria.AND);
			sc.addCondition("sourceFM", SelectionCriteria.EQUAL, Long.valueOf(sourceFinishingMethodID), SelectionCriteria.AND);
			List<ProductConversionFM> fms = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericGetAll(sc, ProductConversionFM.class);
			for (ProductConversionFM fm : fms) {
				// Rows with a null source finishing method count as matching, rows with no
				// destination are skipped, and contains() drops duplicate destinations.
				if (fm.getDestinationFM() != null && (fm.getSourceFM() == null || fm.getSourceFM().getID() == sourceFinishingMethodID)
						&& !destinations.contains(fm.getDestinationFM())) {
					destinations.add(fm.getDestinationFM());
				}
			}
		} catch (Exception ex) {
			// After a failure the list is empty or partial, and the combo gets whatever was
			// collected.
			ExceptionHandler.handle(ex);
		}
		return destinations;
	}

	@Override
	public boolean actionOk() {
		// && binds tighter than ||: the error shows when no size is chosen and the conversion
		// gives none, or when no finishing method is chosen.
		if (cmbSize.getSelectedItem() == null && destinationSizeDefinition == null || cmbFinishingMethod.getSelectedItem() == null) {
			JOptionPane.showMessageDialog(this, res.getString("msgAllFMsMustBeFilled"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	/** 0 when the user cancelled. */
	public int getAction() {
		return action;
	}

	/**
	 * The size chosen instead of the conversion's destination size; -1 when the destination size
	 * stays (or none was chosen).
	 */
	public long getSpecialSizeID() {
		SizeDefinition size = (SizeDefinition) cmbSize.getSelectedItem();
		// Picking the conversion's own destination size counts as no special size, so it also
		// gives -1.
		return size == null || size.equals(destinationSizeDefinition) ? -1L : size.getID();
	}

	/** The finishing method of the destination product, -1 when none is chosen. */
	public long getDestinationFinishimgMethod() {
		FinishingMethod fm = (FinishingMethod) cmbFinishingMethod.getSelectedItem();
		return fm == null ? -1L : fm.getID();
	}

	public long getPlpcID() {
		return plpcID;
	}

	/** The emblem template chosen, null for none. */
	public EmblemTemplate getSpecialEmblemTemplate() {
		return (EmblemTemplate) cmbEmblemTemplate.getSelectedItem();
	}
}
