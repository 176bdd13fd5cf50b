/*
 * Shows one customer's product list entry (product, size definition and finishing method) above a
 * table of its standard delivery lines, and saves those lines through the contract manager.
 * setCustomer resolves the customer's distribution point and standard delivery, but only when the
 * customer has exactly one distribution point. mapObjectToScreen then hands that point, that
 * delivery, the entry and the point count to the table, and loads the entry's delivery days and
 * lines into this dialog's StandardDeliveryHistoryTableModel instance. store and
 * validateGridContent read the lines back from that same shared model, so the two mapping calls
 * must come first. An entry with ID -1 counts as unsaved: no history is loaded for it and store
 * does nothing.
 */
package obvatia.forms.customer;

import obvatia.bl.AmountPerDay;
import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.customer.StandardDelivery;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.dto.DTOTwoIntegers;
import obvatia.dto.contract.DTOProductListPerCustomer;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.customer.StandardDeliveryHistoryTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.text.MessageFormat;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class JStandardDeliveryLines extends JABSPresentationObject
{
	/**
	 * Loaded in jbInit and marked transient, so it is left out of Java serialization and can only
	 * be used after jbInit has run.
	 */
	private transient ABSResourceBundle res;
	private JABSRedisplayField txtCustomer;
	private JABSRedisplayField txtProduct;
	private JABSRedisplayField txtSizeDefinition;
	private JABSRedisplayField txtFinishingMethod;
	private SDLPerPLPDPTable sdlPerPlpdpTable;

	/**
	 * Holds the last customer passed to setCustomer; a later call with an equal customer returns
	 * early and keeps the cached point and delivery.
	 */
	private Customer customer;
	/**
	 * Set only when the customer has exactly one distribution point; otherwise it keeps the value
	 * from an earlier customer or stays null, and mapObjectToScreen passes it to the table as it
	 * is.
	 */
	private DistributionPoint dip;
	private StandardDelivery sd;
	/**
	 * Distribution point count the server returned for the current customer; mapObjectToScreen
	 * forwards it to the table on every call.
	 */
	private int noOfCP;
	/**
	 * Forwarded to the table as well; store casts it to JProductListPerCustomer, so it must be of
	 * that type whenever autosoil amounts are saved.
	 */
	private JABSPresentationObject plpcPresentation;

	public JStandardDeliveryLines(DTODialogInfo dialogInfo, int mode, int accessLevel)
	{
		super(dialogInfo, mode, accessLevel);
		// sdlPerPlpdpTable is assigned only in jbInit, so jbInit must have run by this point for
		// the table, and not null, to be registered as a child.
		addChildObject(sdlPerPlpdpTable);
		// Starts with an empty ProductListPerCustomer as the current object until a real entry is
		// mapped.
		setCurrentObject(new ProductListPerCustomer());
	}

	/**
	 * Builds a three-row header grid: customer across three columns, product across three columns,
	 * then size definition and finishing method side by side. The table goes in the centre.
	 * Wrapping the header in a BorderLayout panel at WEST keeps it left-aligned at its preferred
	 * width instead of stretched.
	 */
	@Override
	protected void jbInit()
	{
		res = ABSResourceBundle.getBundle("StandardDelivery_Res");
		// customer
		JLabel lblCustomer = new JLabel();
		lblCustomer.setText(res.getString("lblCustomer_Text"));
		txtCustomer = new JABSRedisplayField();
		txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblCustomer.setLabelFor(txtCustomer);
		// product
		JLabel lblProduct = new JLabel();
		lblProduct.setText(res.getString("lblProduct_Text1"));
		txtProduct = new JABSRedisplayField();
		txtProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblProduct.setLabelFor(txtProduct);
		// sizeDefinition
		JLabel lblSizeDefinition = new JLabel();
		lblSizeDefinition.setText(res.getString("lblSizeDefinition_Text"));
		txtSizeDefinition = new JABSRedisplayField();
		txtSizeDefinition.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		lblSizeDefinition.setLabelFor(txtSizeDefinition);
		// finishingMethod
		JLabel lblFinishingMethod = new JLabel();
		lblFinishingMethod.setText(res.getString("lblFinishingMethod_Text"));
		txtFinishingMethod = new JABSRedisplayField();
		txtFinishingMethod.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		lblFinishingMethod.setLabelFor(txtFinishingMethod);
		// table
		sdlPerPlpdpTable = getSdlPerPLPDPTable();
		// layout components
		ABSGridBagPanel headerPanel = new ABSGridBagPanel(getDialogInfo());
		headerPanel.addComponent(lblCustomer, 1, 1);
		headerPanel.addFilledComponent(txtCustomer, 1, 2, 3, 1, GridBagConstraints.HORIZONTAL);
		headerPanel.addComponent(lblProduct, 2, 1);
		headerPanel.addFilledComponent(txtProduct, 2, 2, 3, 1, GridBagConstraints.HORIZONTAL);
		headerPanel.addComponent(lblSizeDefinition, 3, 1);
		headerPanel.addComponent(txtSizeDefinition, 3, 2);
		headerPanel.addComponent(lblFinishingMethod, 3, 3);
		headerPanel.addComponent(txtFinishingMethod, 3, 4);

		setLayout(new BorderLayout());
		JPanel dummyPanel = new JPanel();
		dummyPanel.setLayout(new BorderLayout());
		dummyPanel.add(headerPanel, BorderLayout.WEST);
		this.add(dummyPanel, BorderLayout.NORTH);
		this.add(sdlPerPlpdpTable, BorderLayout.CENTER);
	}

	/**
	 * Creates a new table on every call instead of returning the field, so a call made after
	 * jbInit yields a different instance from the one on screen.
	 */
	public SDLPerPLPDPTable getSdlPerPLPDPTable()
	{
		return new SDLPerPLPDPTable(getDialogInfo());
	}

	public void setCustomer(Customer customer)
	{
		try
		{
			// Skips every server call when an equal customer is set again; a first or different
			// customer refreshes the text field and the point count.
			if (this.customer != null && this.customer.equals(customer))
			{
				return;
			}
			this.customer = customer;
			txtCustomer.setText("" + customer.getNumber(), customer.getName(), customer.isDisplayInactive());
			noOfCP = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
			    .getNoDistrPointsPerCustomer(customer.getID(), true);
			// Only a customer with a single point gets its point and delivery resolved; with 0
			// points, or 2 or more, dip and sd keep their previous values.
			if (noOfCP == 1)
			{
				List<DistributionPoint> distributionPoints = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
				    .getAllDistributionPointsPerCustomer(customer.getID());
				List<StandardDelivery> standardDeliveries = ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
				    .getAllStandardDeliverysPerCustomer(customer.getID(), false);
				if (standardDeliveries == null || standardDeliveries.isEmpty())
				{
					// A NullPointerException with a localized message reports that no deliveries
					// exist; the catch below passes it to ExceptionHandler like any server error.
					throw new NullPointerException(res.getString("There_are_no_Standard"));
				}
				this.dip = distributionPoints.get(0);
				// Attaches the current customer object to the point's department, so code reading
				// dip reaches this customer through the department.
				dip.getDepartment().setCustomer(customer);
				// When the server returns several standard deliveries, only the first in its order
				// is used.
				this.sd = standardDeliveries.get(0);
				sdlPerPlpdpTable.setDistributionPointAndStandardDelivery(dip, sd);
				// Sets the enabled days of the shared history model from the department's delivery
				// days; the first argument is true only when the customer's standard quantity
				// definition equals 2.
				StandardDeliveryHistoryTableModel.getInstance(getDialogInfo())
				    .setEnabledDays(customer.getStandardQtyDefinition() == 2, dip.getDepartment().getAllDeliveryDays(), null, true);
			}
		}
		catch (Exception ex)
		{
			ExceptionHandler.handle(ex);
		}
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po)
	{
		ProductListPerCustomer plpc = (ProductListPerCustomer) po;
		// An entry missing its product, size definition or finishing method leaves the screen and
		// the changed flag untouched.
		if (plpc.getProduct() == null || plpc.getSizeDefinition() == null || plpc.getFinishingMethod() == null)
			return;
		long plpcId = plpc.getID();
		DescriptionObject descObj = plpc.getProduct().getDescription(ABSSettings.getCurrentLanguage());
		// The third argument flags the shown value: an inactive product here, a size not defined
		// for the product below, then a finishing method that is inactive or not defined. A
		// description missing in the current language shows as null text.
		txtProduct.setText(plpc.getProduct().getCode(), descObj != null ? descObj.getDescription() : null,
		    !plpc.getProduct().isActive());
		descObj = plpc.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage());
		txtSizeDefinition.setText(plpc.getSizeDefinition().getCode(), descObj != null ? descObj.getDescription() : null,
		    !plpc.getSizeDefinition().isProductSizeDefined());
		descObj = plpc.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage());
		txtFinishingMethod.setText(plpc.getFinishingMethod().getCode(), descObj != null ? descObj.getDescription() : null,
		    (!plpc.getFinishingMethod().isActive() || !plpc.getFinishingMethod().isProductFinishingMethodDefined()));
		// Pushes the customer-level point and delivery again on each mapping, because a new entry
		// can arrive after setCustomer has run.
		sdlPerPlpdpTable.setDistributionPointAndStandardDelivery(dip, sd);
		sdlPerPlpdpTable.setProductListPerCustomer(plpc);
		sdlPerPlpdpTable.setDelFromDatabase(plpcId != -1);
		sdlPerPlpdpTable.setNoOfCP(noOfCP);
		try
		{
			// A new entry has no stored days or lines, and the history model is not cleared for
			// it, so it keeps its previous contents.
			if (plpcId != -1)
			{
				StandardDeliveryHistoryTableModel.getInstance(getDialogInfo()).setSdlDeliveryDays(
				    ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getStandardDeliveryDayList(plpcId));
				StandardDeliveryHistoryTableModel.getInstance(getDialogInfo()).setPlpcDeliveryDays(plpc.getDeliveryDays());
				StandardDeliveryHistoryTableModel.getInstance(getDialogInfo()).setDataArray(
				    ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getAllStandardDeliveryLinesForPLPC(plpcId));
			}
		}
		catch (Exception ex)
		{
			ExceptionHandler.handle(ex);
		}
		// Clears the changed flag after loading, even when a server call failed, so freshly mapped
		// values do not count as edits.
		setSomethingChanged(false);
	}

	/**
	 * Left empty: the lines live in the history model, and store reads them from there, not from
	 * the current object.
	 */
	@Override
	protected void mapScreenToObject(PersistentObject po)
	{
	}

	@Override
	public PersistentObject load(long oID) throws Exception
	{
		// Returns null for any ID without contacting the server.
		return null;
	}

	@Override
	public void store() throws Exception
	{
		ProductListPerCustomer plpc = (ProductListPerCustomer) getCurrentObject();
		// Nothing is saved while the entry's ID is still -1.
		if (plpc.getID() == -1L)
			return;
		// Takes all lines from the shared history model, not only the selected row.
		List<StandardDeliveryLine> dataArray = getStandardDeliveryLinesFromGrid();
		// Amounts are read from the selected table row; with no row selected there are none.
		List<AmountPerDay> amounts = sdlPerPlpdpTable.getSelectedObject() == null ? List.of()
		    : ((StandardDeliveryLine) sdlPerPlpdpTable.getSelectedObject()).getAllAmounts();
		// Autosoil path runs only when autoSoil is 1 and the selected row has amounts. For
		// example, a row with amounts for days 1 and 3 refreshes autosoil for the product, then
		// saves all lines together with the entry ID and the day list [1, 3]. Otherwise the lines
		// are saved without an ID or days.
		if (plpc.getAutoSoil() == 1 && !amounts.isEmpty())
		{
			((JProductListPerCustomer) getPlpcPresentation()).refreshAutosoilByCPL(plpc.getProduct(), amounts, -1L);
			List<Byte> daySelectedList = ((StandardDeliveryLine) sdlPerPlpdpTable.getSelectedObject()).getAllAmounts().stream()
			    .map(amountPerDay -> amountPerDay.getDayNumber()).collect(Collectors.toList());
			ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).saveAllStandardDeliveryLines(dataArray, plpc.getID(), daySelectedList);
		}
		else
		{
			ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).saveAllStandardDeliveryLines(dataArray);
		}
	}

	/**
	 * Single source of grid lines for store and the limit check; the model instance belongs to
	 * this dialog, so it holds whatever mapObjectToScreen last loaded into it.
	 */
	private List<StandardDeliveryLine> getStandardDeliveryLinesFromGrid()
	{
		return StandardDeliveryHistoryTableModel.getInstance(getDialogInfo()).getDataArray();
	}

	/**
	 * Adds every amount of every grid line to value2 from the server and compares the total with
	 * value1. Example: value1 100, grid sum 60, value2 50 gives 110 > 100, so an error dialog
	 * appears and false is returned; a total of exactly 100 passes.
	 */
	private boolean checksOnDelQtyLimit(ProductListPerCustomer plpc, List<Long> sdlIds)
	{
		DTOTwoIntegers dto = getLimit(sdlIds, plpc);
		if (dto.getValue1() == 0) // no limit
			return true;
		// sums the amounts of all lines in the grid
		int currentSDLAmountSum = getStandardDeliveryLinesFromGrid().stream().mapToInt(
		    sdl -> sdl.getAllAmounts().stream().mapToInt(apd -> apd.getAmount()).sum()).sum();
		int totalAmountPerCustomer = currentSDLAmountSum + dto.getValue2();

		if (totalAmountPerCustomer > dto.getValue1())
		{
			// The limit and the computed total are passed as MessageFormat arguments 0 and 1.
			String errorMessage = MessageFormat.format(res.getString("msgStandardDeliveryLimit"), dto.getValue1(),
			    totalAmountPerCustomer);
			JOptionPane.showMessageDialog(null, errorMessage, res.getString("Error"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * Product, size definition and finishing method must all be set; if one is missing, this
	 * throws before the server is asked.
	 */
	private DTOProductListPerCustomer createDTOPLPC(ProductListPerCustomer plpc)
	{
		DTOProductListPerCustomer dtoPlpc = new DTOProductListPerCustomer(plpc.getID());
		dtoPlpc.setCustomerID(plpc.getCustomerID());
		dtoPlpc.setProductID(plpc.getProduct().getID());
		dtoPlpc.setSizeDefinitionID(plpc.getSizeDefinition().getID());
		dtoPlpc.setFinishingMethodID(plpc.getFinishingMethod().getID());
		return dtoPlpc;
	}

	/**
	 * A ServerArchipelException is reported and turned into (0, 0), which checksOnDelQtyLimit
	 * reads as no limit, so the check passes when the server call fails.
	 */
	private DTOTwoIntegers getLimit(List<Long> sdlIds, ProductListPerCustomer plpc)
	{
		try
		{
			return ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
			    .getMaxDelQtyAndSumOfAmountsExclCurrentSDL(createDTOPLPC(plpc), sdlIds);
		}
		catch (ServerArchipelException e)
		{
			ExceptionHandler.handle(e);
		}
		return new DTOTwoIntegers(0, 0);
	}

	/**
	 * Cancels, rather than commits, a cell edit in progress; the null check covers calls made
	 * before the table exists.
	 */
	public void stopEditing()
	{
		if (sdlPerPlpdpTable != null)
			sdlPerPlpdpTable.cancelEditing();
	}

	public void setPlpcPresentation(JABSPresentationObject plpcPresentation)
	{
		this.plpcPresentation = plpcPresentation;
		sdlPerPlpdpTable.setPlpcPresentation(plpcPresentation);
	}

	public JABSPresentationObject getPlpcPresentation()
	{
		return plpcPresentation;
	}

	/**
	 * Package-private entry to the limit check. It collects the IDs of every grid line and checks
	 * the entry against them, returning false after the error dialog has been shown.
	 */
	boolean validateGridContent()
	{
		ProductListPerCustomer plpc = (ProductListPerCustomer) getCurrentObject();
		List<StandardDeliveryLine> dataArray = getStandardDeliveryLinesFromGrid();
		List<Long> sdlIds = dataArray.stream().map(sdl -> sdl.getID()).collect(Collectors.toList());
		return checksOnDelQtyLimit(plpc, sdlIds);
	}
}
