package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.ReplacementRenewal;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.garment.Wearer;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerFunction;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.bl.scan.UniqueItem;
import obvatia.callback.CallbackObject;
import obvatia.dto.garment.DTOWoGeneration;
import obvatia.dto.garment.DTOWoReplacement;
import obvatia.dto.garment.DTOWorkOrderDelivery;
import obvatia.forms.ABSSelectionDialog;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTextField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Dialog that asks how the work orders of a replacement (or of new inventory) are made: the
 * reason, the processing stock room, the ordered and requested dates, the customer reference and
 * remark, express order, phased delivery, whether they are activated now or at their start date
 * and whether they are printed. OK hands the details to the screen that replaces the garments
 * (IReplacementRenewal), or, for the inventory of a wearer function, generates the work orders
 * itself.
 */
public class GenerateWorkOrderForm extends ABSSelectionDialog {

	private static final long serialVersionUID = 1L;
	/** Values of rbActivate: the work orders are active now, or from the start date of the inventory. */
	public static final int ACTIVATE_NOW = 1;
	public static final int ACTIVATE_AT_START = 2;

	protected transient ABSResourceBundle res;
	protected transient ABSResourceBundle resStockRoom;
	/** The window the dialog belongs to. */
	protected JFrame parentFrame;
	protected StockRoomComboBox cmbStockRoom;
	protected JABSRedisplayField txtStockroomPriority;
	protected JABSRedisplayField txtStockroomLevel;
	protected JABSRedisplayField txtAvailableStock;
	protected ReasonCodeComboBox cmbReasonCode;
	protected JABSDateField dfOrderedDate;
	protected JABSDateField dfRequestedDate;
	protected JABSTextField txtCustomerReference;
	protected JABSTextField txtRemark;
	protected JABSCheckBox cbDeliverFromStock;
	protected JABSCheckBox cbExpressOrder;
	protected JABSCheckBox cbAllowPhasedDelivery;
	protected JABSCheckBox cbPrintWorkOrders;
	protected JABSCheckBox cbFreeOfCharge;
	protected ABSRBBtnGroup rbActivate;
	private boolean doReplacementRenewal;

	private transient Wearer wearer;
	private transient WearerEmployment wearerEmployment;
	private transient Customer customer;
	private transient List<WearerInventory> wearerInventories;
	private transient IReplacementRenewal replacementParent;
	private transient UniqueItem uniqueItem;
	/**
	 * Sent as the dialog code of the details; the setReplacementRenewal variants replace it with
	 * their own code.
	 */
	private String dialogCode = "GenerateWorkOrder";
	private boolean test;
	/**
	 * -1 means not set. An unset businessUnitID leaves the business unit of the details empty; an
	 * unset wearerFunctionID makes generation use the wearer inventories.
	 */
	private long businessUnitID = -1L;
	private long wearerFunctionID = -1L;
	private long productID = -1L;

	/**
	 * The dialog of a replacement: the wearer (or wearer employment) and customer whose garments
	 * are replaced and the wearer inventories concerned; enableNowOption offers activating the
	 * work orders now.
	 */
	public GenerateWorkOrderForm(DTODialogInfo dialogInfo, JFrame parentFrame, Wearer wearer, WearerEmployment wearerEmployment, boolean fromScan,
			boolean generateFreeInventory, boolean allowFreeInventory, boolean isFromServiceHat, boolean isFromCallApp, Customer customer,
			List<WearerInventory> wearerInventories, boolean isFromVariableGarments, boolean isFromVariableServices, WorkOrder outstandingAlterationOrder,
			boolean enableNowOption, boolean fromCreateWearerInventory, boolean allowValidateAddressForConsDep, boolean allowAddNewAddress) {
		super(dialogInfo, parentFrame, false, false, ABSResourceBundle.getBundle("GenerateWorkOrder_Res").getString("title"));
		this.parentFrame = parentFrame;
		this.wearer = wearer;
		this.wearerEmployment = wearerEmployment;
		// An explicit customer wins over the wearer's. With neither it stays null and is sent as
		// -1.
		this.customer = customer != null ? customer : wearer != null ? wearer.getCustomer() : null;
		// A null list becomes empty so the isEmpty checks here and in the stock calculation hold;
		// a given list is kept as the same object.
		this.wearerInventories = wearerInventories == null ? new ArrayList<>() : wearerInventories;
		// These components are used right after the super call, so initializeMainPanel must have
		// built them by this point.
		cbFreeOfCharge.setEnabled(allowFreeInventory);
		// Free of charge is only preselected when it is both allowed and asked for.
		cbFreeOfCharge.setSelected(allowFreeInventory && generateFreeInventory);
		rbActivate.getRBButton(ACTIVATE_NOW).setEnabled(enableNowOption);
		// With the now option disabled, the start date choice is forced so that no disabled button
		// stays selected.
		if (!enableNowOption) {
			rbActivate.setSelectedValue(ACTIVATE_AT_START);
		}
		if (outstandingAlterationOrder != null) {
			txtCustomerReference.setText(outstandingAlterationOrder.getReferenceNumber());
		}
		// Without an explicit employment, the first inventory's employment is used for the
		// requested date and the details.
		if (!this.wearerInventories.isEmpty() && this.wearerEmployment == null) {
			this.wearerEmployment = this.wearerInventories.get(0).getWearerEmployment();
		}
		// false: only the available stock is shown here; priority and level are filled when the
		// stock room selection changes.
		calculateAvailableStockForDisplay(false);
	}

	/**
	 * The dialog of new inventory of a wearer function: the work orders are made for the wearers
	 * of the function that get the product.
	 */
	public GenerateWorkOrderForm(DTODialogInfo dialogInfo, JFrame parentFrame, Wearer wearer, boolean allowFreeInventory, long wearerFunctionID,
			long productID) {
		super(dialogInfo, parentFrame, false, false, ABSResourceBundle.getBundle("GenerateWorkOrder_Res").getString("title"));
		this.parentFrame = parentFrame;
		this.wearer = wearer;
		this.customer = wearer == null ? null : wearer.getCustomer();
		this.wearerInventories = new ArrayList<>();
		cbFreeOfCharge.setEnabled(allowFreeInventory);
		this.wearerFunctionID = wearerFunctionID;
		this.productID = productID;
		// Shown later on the event thread, once construction is over; showDialog ignores the call
		// if the dialog is already visible.
		SwingUtilities.invokeLater(this::showDialog);
	}

	@Override
	public void initializeMainPanel() throws Exception {
		super.initializeMainPanel();
		res = ABSResourceBundle.getBundle("GenerateWorkOrder_Res");
		resStockRoom = ABSResourceBundle.getBundle("StockRoom_Res");
		cmbReasonCode = ReasonCodeComboBox.createComboBoxForGarment(getDialogInfo(), "GenerateWorkOrder");
		dfOrderedDate = new JABSDateField();
		// Both dates start at today; setAttributesForRequestedDate may move the requested date to
		// the expected delivery date.
		dfOrderedDate.setDate(new Date(System.currentTimeMillis()));
		dfRequestedDate = new JABSDateField();
		dfRequestedDate.setDate(new Date(System.currentTimeMillis()));
		cmbStockRoom = StockRoomComboBox.createComboBox(getDialogInfo());
		cmbStockRoom.refreshServicedByBU(ABSSettings.getCurrentBusinessUnit());
		// Every selection change, including one made by code, refreshes priority, level and stock.
		cmbStockRoom.addActionListener(e -> calculateAvailableStockForDisplay(true));
		txtStockroomPriority = new JABSRedisplayField();
		txtStockroomLevel = new JABSRedisplayField();
		txtAvailableStock = new JABSRedisplayField();
		txtCustomerReference = new JABSTextField(30);
		txtCustomerReference.setNotNull(false);
		txtRemark = new JABSTextField(100);
		txtRemark.setNotNull(false);
		cbDeliverFromStock = new JABSCheckBox(res.getString("cbDeliverFromStock"));
		cbDeliverFromStock.setSelected(true);
		cbExpressOrder = new JABSCheckBox(res.getString("cbExpressOrder"));
		cbAllowPhasedDelivery = new JABSCheckBox(res.getString("cbAllowPhasedDelivery"));
		cbPrintWorkOrders = new JABSCheckBox(res.getString("cbPrintWorkOrders"));
		// Printing is preselected only when the setting PRINTWORKORDERS is 1.
		cbPrintWorkOrders.setSelected(ProxyAppServer.getInstance().getIntegerSettingValue("PRINTWORKORDERS") == 1);
		cbFreeOfCharge = new JABSCheckBox(res.getString("cbFreeOfCharge"));
		// Only the constructors enable it, according to allowFreeInventory.
		cbFreeOfCharge.setEnabled(false);
		ABSRBBtnGroupModel activate = new ABSRBBtnGroupModel();
		activate.configureABSRBBtnGroup(res.getString("rbActivateNow"), res.getString("rbActivateAtStartDate"));
		rbActivate = activate.createABSRBBtnGroup();
		rbActivate.setSelectedValue(doReplacementRenewal ? ACTIVATE_AT_START : ACTIVATE_NOW);

		// Each ++row starts a new line; components placed with the same row share that line in
		// column 3.
		int row = 0;
		mainPanel.addComponent(new JLabel(res.getString("lblReasonCode")), ++row, 1);
		mainPanel.addComponent(cmbReasonCode, row, 2, 2, 1);
		mainPanel.addComponent(new JLabel(res.getString("lblOrderedDate")), ++row, 1);
		mainPanel.addComponent(dfOrderedDate, row, 2);
		mainPanel.addComponent(new JLabel(res.getString("lblRequestedDate")), ++row, 1);
		mainPanel.addComponent(dfRequestedDate, row, 2);
		mainPanel.addComponent(new JLabel(res.getString("lblStockRoom")), ++row, 1);
		mainPanel.addComponent(cmbStockRoom, row, 2, 2, 1);
		mainPanel.addComponent(new JLabel(res.getString("lblStockroomPriority")), ++row, 1);
		mainPanel.addComponent(txtStockroomPriority, row, 2);
		mainPanel.addComponent(txtStockroomLevel, row, 3);
		mainPanel.addComponent(new JLabel(res.getString("lblAvailableStock")), ++row, 1);
		mainPanel.addComponent(txtAvailableStock, row, 2);
		mainPanel.addComponent(new JLabel(res.getString("lblCustomerReference")), ++row, 1);
		mainPanel.addComponent(txtCustomerReference, row, 2, 2, 1);
		mainPanel.addComponent(new JLabel(res.getString("lblRemark")), ++row, 1);
		mainPanel.addComponent(txtRemark, row, 2, 2, 1);
		mainPanel.addComponent(rbActivate, ++row, 2, 2, 1);
		mainPanel.addComponent(cbDeliverFromStock, ++row, 2);
		mainPanel.addComponent(cbExpressOrder, row, 3);
		mainPanel.addComponent(cbAllowPhasedDelivery, ++row, 2);
		mainPanel.addComponent(cbPrintWorkOrders, row, 3);
		mainPanel.addComponent(cbFreeOfCharge, ++row, 2);
	}

	/** Whether the dialog belongs to a replacement renewal run (the work orders then start later). */
	public void setDoReplacementRenewal(boolean doReplacementRenewal) {
		this.doReplacementRenewal = doReplacementRenewal;
	}

	/** The business unit the work orders are made for (the current one when not set). */
	public void setBusinessUnitID(long businessUnitID) {
		this.businessUnitID = businessUnitID;
	}

	/** A replacement from a scan: the screen, the scanned item, its customer and wearer. */
	public void setReplacementRenewal(IReplacementRenewal parent, UniqueItem uniqueItem, Customer customer, Wearer wearer, String dialogCode) {
		// uniqueItem must be set before setReplacement, which reads it to take the wearer
		// employment of a non-pool item.
		this.uniqueItem = uniqueItem;
		setReplacement(parent, customer, wearer, dialogCode);
	}

	/** A replacement from a sorting batch: the screen, the customer, the wearer and the item. */
	public void setReplacementRenewal(IReplacementRenewal parent, Customer customer, Wearer wearer, UniqueItem uniqueItem, String dialogCode) {
		this.uniqueItem = uniqueItem;
		setReplacement(parent, customer, wearer, dialogCode);
	}

	/** A replacement renewal run (test: only a test run) of a customer. */
	public void setReplacementRenewal(IReplacementRenewal parent, boolean test, Customer customer, Wearer wearer, String dialogCode) {
		// test is passed to the details unchanged; the parent screen does the run itself.
		this.test = test;
		setReplacement(parent, customer, wearer, dialogCode);
	}

	private void setReplacement(IReplacementRenewal parent, Customer customer, Wearer wearer, String dialogCode) {
		this.replacementParent = parent;
		// A null customer or wearer keeps the one given to the constructor.
		if (customer != null) {
			this.customer = customer;
		}
		if (wearer != null) {
			this.wearer = wearer;
		}
		this.dialogCode = dialogCode;
		// The employment is taken only from a non-pool item, and only when none is known yet.
		if (uniqueItem instanceof obvatia.bl.scan.UniqueItemNonPool uinp && wearerEmployment == null) {
			wearerEmployment = uinp.getWearerEmployment();
		}
		// The stock is recalculated before the dialog is shown; the showing is deferred to the
		// event thread.
		calculateAvailableStockForDisplay(false);
		SwingUtilities.invokeLater(this::showDialog);
	}

	private void showDialog() {
		// This prevents showing twice, because both a constructor and setReplacement schedule it.
		// It also skips a dialog that is no longer displayable.
		if (!isVisible() && isDisplayable()) {
			pack();
			setLocationRelativeTo(parentFrame);
			setVisible(true);
		}
	}

	/**
	 * The requested date of the work orders of a wearer employment: the expected delivery date
	 * worked out for its product and the stock room, or today.
	 */
	public void setAttributesForRequestedDate(WearerEmployment employment) {
		if (employment != null) {
			wearerEmployment = employment;
		}
		// Today is kept unless a stock room, an inventory and an employment with a wearer are all
		// known.
		Date requested = new Date(System.currentTimeMillis());
		StockRoom stockRoom = (StockRoom) cmbStockRoom.getSelectedItem();
		WearerInventory wi = wearerInventories.isEmpty() ? null : wearerInventories.get(0);
		if (stockRoom != null && wi != null && wearerEmployment != null && wearerEmployment.getWearer() != null) {
			// A missing distribution point or department is passed as -1.
			long departmentID = wearerEmployment.getDistributionPoint() != null && wearerEmployment.getDistributionPoint().getDepartment() != null
					? wearerEmployment.getDistributionPoint().getDepartment().getID() : -1L;
			Date expected = calculateExpectedDeliveryDateForExtendedCustomerService(getDialogInfo(), stockRoom.getID(),
					customer == null ? -1L : customer.getID(), wearerEmployment.getWearer().getID(), ABSSettings.getCurrentBusinessUnit().getID(),
					requested, wi.getID(), departmentID);
			if (expected != null) {
				requested = new Date(expected.getTime());
			}
		}
		dfRequestedDate.setDate(requested);
	}

	/**
	 * When every garment replaced goes to the same distribution point, its requested date is
	 * worked out for it (see setAttributesForRequestedDate).
	 */
	public void setAttributesWhenSingleDistributionPoint() {
		WearerEmployment single = null;
		// Only a ReplacementRenewalTable parent gives selections; otherwise the dialog's own
		// employment is used.
		if (replacementParent instanceof ReplacementRenewalTable table) {
			for (Object o : table.getSelections()) {
				// Selections without an employment are skipped.
				if (!(o instanceof ReplacementRenewal rr) || rr.getWearerEmployment() == null) {
					continue;
				}
				// A later employment whose distribution point differs from the first one found
				// ends the method and leaves the requested date as it was. One with no
				// distribution point doesn't stop it. Example: points A, null, A give A's date; A,
				// B change nothing.
				if (single != null && rr.getWearerEmployment().getDistributionPoint() != null
						&& !rr.getWearerEmployment().getDistributionPoint().equals(single.getDistributionPoint())) {
					return;
				}
				// The first employment found stays the reference.
				single = single == null ? rr.getWearerEmployment() : single;
			}
		}
		setAttributesForRequestedDate(single != null ? single : wearerEmployment);
	}

	/**
	 * Shows the stock of the replaced product available in the chosen stock room and its
	 * priority; whenStockRoomChanged: the stock room was just chosen by the user.
	 */
	protected void calculateAvailableStockForDisplay(boolean whenStockRoomChanged) {
		StockRoom stockRoom = (StockRoom) cmbStockRoom.getSelectedItem();
		// With no stock room the stock is cleared, but priority and level keep their last text.
		if (stockRoom == null) {
			txtAvailableStock.setText("");
			return;
		}
		if (whenStockRoomChanged) {
			txtStockroomPriority.setText(String.valueOf(stockRoom.getStockroomDefinedAtLevel()));
			// The level text uses the key defaultstockroomlevel plus the level; for example, level
			// 2 reads defaultstockroomlevel2.
			txtStockroomLevel.setText(resStockRoom.getString("defaultstockroomlevel" + stockRoom.getStockroomDefinedAtLevel()));
		}
		// Only the first inventory is looked at; without a product or size there is nothing to
		// count.
		WearerInventory wi = wearerInventories == null || wearerInventories.isEmpty() ? null : wearerInventories.get(0);
		if (wi == null || wi.getProduct() == null || wi.getSizeDefinition() == null) {
			txtAvailableStock.setText("");
			return;
		}
		try {
			long available = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getAvailableStock(stockRoom.getID(), true,
					wi.getSizeDefinition().getID(), wi.getProduct().getID(), 0, false, false, false, -1L, true);
			txtAvailableStock.setText(String.valueOf(available));
		} catch (Exception ex) {
			// On failure the stock field keeps its previous value.
			ExceptionHandler.handle(ex);
		}
	}

	/** Whether the chosen stock room may deliver for the current business unit. */
	protected boolean isStockRoomServicingBu() {
		StockRoom stockRoom = (StockRoom) cmbStockRoom.getSelectedItem();
		// A missing stock room is reported here, which lets actionOk cast the selection without a
		// null check.
		if (stockRoom == null) {
			JOptionPane.showMessageDialog(this, res.getString("msgSelectStockRoom"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		try {
			// as the first commit's replacement renewal asks it: stock room, customer, product
			return ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).isStockRoomServicingBu(stockRoom.getID(),
					customer == null ? -1L : customer.getID(), productID);
		} catch (Exception ex) {
			// Any failure counts as not servicing, so actionOk stops.
			ExceptionHandler.handleWithDialog(ex, "", parentFrame);
			return false;
		}
	}

	@Override
	public boolean actionOk() {
		// The order of the checks is the reason code first, then the stock room;
		// isStockRoomServicingBu also rejects an empty one.
		if (cmbReasonCode.getSelectedItem() == null) {
			JOptionPane.showMessageDialog(this, res.getString("msgSelectReasonCode"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		if (!isStockRoomServicingBu()) {
			return false;
		}
		DTOWoReplacement dto = new DTOWoReplacement();
		dto.setDlgCode(dialogCode);
		dto.setTest(test);
		dto.setCustomerID(customer == null ? -1L : customer.getID());
		dto.setReasonCode((ReasonCode) cmbReasonCode.getSelectedItem());
		dto.setOrderedDate(dfOrderedDate.getSQLDate());
		dto.setRequestedDate(dfRequestedDate.getSQLDate());
		// The stock room is not null here, because isStockRoomServicingBu returned false
		// otherwise.
		dto.setStockroomID(((StockRoom) cmbStockRoom.getSelectedItem()).getID());
		dto.setCustomerReference(txtCustomerReference.getText());
		dto.setRemark(txtRemark.getText());
		// Deliver from stock is sent as 2, otherwise 0.
		dto.setDeliverFrom(cbDeliverFromStock.isSelected() ? 2 : 0);
		dto.setExpressOrder(cbExpressOrder.isSelected());
		dto.setAllowPhasedDelivery(cbAllowPhasedDelivery.isSelected());
		dto.setPrintWorkOrders(cbPrintWorkOrders.isSelected());
		// ACTIVATE_NOW or ACTIVATE_AT_START.
		dto.setActivateFlag(rbActivate.getSelectedValue());
		dto.setWe(wearerEmployment);
		dto.setUi(uniqueItem);
		dto.setModal(isModal());
		// the garments given free of charge are ordered for the reason chosen
		dto.setReasonCodeFreeOfCharge(cbFreeOfCharge.isSelected() ? (ReasonCode) cmbReasonCode.getSelectedItem() : null);
		// Only a set business unit is sent; the default -1 leaves it empty.
		if (businessUnitID > 0) {
			dto.setBusinessUnit(new obvatia.bl.plant.BusinessUnit(businessUnitID));
		}
		// A replacement goes to the screen. fillDTO runs before startReplace so the screen's
		// additions are in the details it starts with. Without a screen, the work orders of new
		// inventory are made here.
		if (replacementParent != null) {
			replacementParent.fillDTO(dto);
			replacementParent.setUniqueItem(uniqueItem);
			replacementParent.startReplace(dto);
			return true;
		}
		return generateWorkOrders(dto);
	}

	/** Makes the work orders of new inventory (of a wearer function or of the given wearer inventories). */
	private boolean generateWorkOrders(DTOWoReplacement dto) {
		DTOWoGeneration generation = new DTOWoGeneration();
		// A reservation is always made; renting starts according to the activation choice, on the
		// requested date.
		generation.setMakeReservation(true);
		generation.setStartRent(rbActivate.getSelectedValue());
		generation.setStartRentDate(dfRequestedDate.getSQLDate());
		// A wearer function from the second constructor takes precedence; otherwise the
		// inventories, possibly empty, are used.
		if (wearerFunctionID > 0) {
			generation.setFromWearerFunction(true);
			generation.setWearerFunctionID(wearerFunctionID);
			generation.setProductID(productID);
		} else {
			generation.setWearerInventories(wearerInventories);
		}
		try {
			List<WorkOrder> workOrders = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
					.generateWorkOrders(new CallbackObject(String.valueOf(hashCode())), generation, dto);
			// Printing only follows a successful generation; print failures are handled inside
			// printWorkOrders and still give true.
			if (dto.isPrintWorkOrders()) {
				printWorkOrders(getDialogInfo(), workOrders);
			}
			return true;
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return false;
		}
	}

	// shared calculations

	/** Prints the work orders (WorkOrder.rpt; sales and credit notes on their own report). */
	public static void printWorkOrders(DTODialogInfo dialogInfo, List workOrders) {
		// A null or empty list prints nothing; elements that are not a WorkOrder are skipped.
		if (workOrders == null || workOrders.isEmpty()) {
			return;
		}
		try {
			List<ReportParam> parameters = new ArrayList<>();
			String report = "WorkOrder.rpt";
			int sequence = 1;
			// Every work order gets a sequence number from 1 in list order, and all go into one
			// report run. The last origin 6 or 7 seen picks the report. Example: origins 6, 1
			// print SalesNote.rpt; 6, 7 print CreditNote.rpt; only 1 prints WorkOrder.rpt.
			for (Object o : workOrders) {
				if (o instanceof WorkOrder wo) {
					parameters.add(new ReportParam(wo.getID(), sequence++));
					if (wo.getOrigin() == 6) {
						report = "SalesNote.rpt";
					} else if (wo.getOrigin() == 7) {
						report = "CreditNote.rpt";
					}
				}
			}
			if (parameters.isEmpty()) {
				return;
			}
			ReportEngineNew ren = new ReportEngineNew(report);
			ren.setParameter("{?PARAM_PLANT}", ABSSettings.getCurrentBusinessUnit().getPlant().getName());
			// The parameters are stored on the server, and the report finds them through the run
			// ID.
			long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).createReportParams(parameters);
			ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
			PrintingEngineManager.getInstance().print(ren);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/**
	 * Which circulation method the work orders of a replacement get when the replaced garments
	 * change product: 0 keeps the wearer's, 1 takes the new product's; -1 the user cancelled.
	 */
	public static int getDifCircMethod(DTODialogInfo dialogInfo, List selections, long customerID) {
		boolean productChanges = false;
		if (selections != null) {
			for (Object o : selections) {
				if (o instanceof ReplacementRenewal rr && rr.getDestProduct() != null && !rr.getDestProduct().equals(rr.getProduct())) {
					productChanges = true;
					break;
				}
			}
		}
		// If no selection changes product, or the list is null, 0 comes back without asking.
		if (!productChanges) {
			return 0;
		}
		ABSResourceBundle res = ABSResourceBundle.getBundle("GenerateWorkOrder_Res");
		Object[] options = {res.getString("optKeepCirculation"), res.getString("optNewCirculation"), res.getString("optCancel")};
		int answer = JOptionPane.showOptionDialog(null, res.getString("msgDifferentCirculationMethod"), res.getString("title"),
				JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
		// showOptionDialog returns the option index or CLOSED_OPTION; cancel (2) and closing (-1)
		// both give -1.
		return answer == 0 || answer == 1 ? answer : -1;
	}

	/** The stock of a wearer inventory's product and size available in its work order's stock room. */
	public static long calculateAvailableStock(DTODialogInfo dialogInfo, WearerInventory wi, Customer customer, Wearer wearer, ReasonCode reasonCode,
			WearerFunction wearerFunction) {
		// 0 also comes back on missing data and on errors, so it doesn't tell empty stock from
		// unknown stock.
		if (wi == null || wi.getWorkOrder() == null || wi.getWorkOrder().getProcessingStockRoom() == null || wi.getProduct() == null
				|| wi.getSizeDefinition() == null) {
			return 0;
		}
		try {
			return ProxyAppServer.getInstance().getStockRoomMgr(dialogInfo).getAvailableStock(wi.getWorkOrder().getProcessingStockRoom().getID(), true,
					wi.getSizeDefinition().getID(), wi.getProduct().getID(), 0, false, false, false, -1L, true);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return 0;
		}
	}

	/**
	 * The expected delivery date of the product of a wearer inventory from a stock room (extended
	 * customer service); the given date when none can be worked out.
	 */
	public static Date calculateExpectedDeliveryDateForExtendedCustomerService(DTODialogInfo dialogInfo, long stockRoomID, long customerID, long wearerID,
			long businessUnitID, java.util.Date date, long wearerInventoryID, long departmentID) {
		// The fallback is a java.sql.Date copy of the given date, or null.
		Date fallback = date == null ? null : new Date(date.getTime());
		// IDs of 0 or less mean not set.
		if (wearerInventoryID <= 0 || stockRoomID <= 0) {
			return fallback;
		}
		try {
			WearerInventory wi = ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).genericLoad(wearerInventoryID, WearerInventory.class);
			if (wi == null || wi.getProduct() == null || wi.getSizeDefinition() == null) {
				return fallback;
			}
			// The plant is -1 when the current business unit has none.
			long plantID = ABSSettings.getCurrentBusinessUnit().getPlant() == null ? -1L : ABSSettings.getCurrentBusinessUnit().getPlant().getID();
			DTOWorkOrderDelivery delivery = ProxyAppServer.getInstance().getStockRoomMgr(dialogInfo).calculateExpectedDeliveryDateForExtendedCustomerService(-1L,
					wi.getProduct().getID(), wi.getSizeDefinition().getID(), stockRoomID, -1L, false, -1L, 1, plantID, 1);
			// A missing result or date falls back to the given date.
			return delivery == null || delivery.getDefaultDeliveryDate() == null ? fallback : new Date(delivery.getDefaultDeliveryDate().getTime());
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return fallback;
		}
	}

	/** Marks a work order line whose product is out of service in the stock room. */
	public static void fillOOSInfoForWOL(DTODialogInfo dialogInfo, WearerInventory wi, StockRoom stockRoom, WorkOrderLine wol) {
		// Without these the line is left untouched.
		if (wi == null || stockRoom == null || stockRoom.getID() <= 0 || wi.getProduct() == null || wol == null) {
			return;
		}
		try {
			// An unknown size is sent as -1.
			long sizeID = wi.getSizeDefinition() == null ? -1L : wi.getSizeDefinition().getID();
			wol.setOutOfServiceProduct(ProxyAppServer.getInstance().getStockRoomMgr(dialogInfo).checkOutOfService(stockRoom.getID(), wi.getProduct().getID(),
					sizeID, -1L, null, -1L));
		} catch (Exception ex) {
			// On failure the line keeps its previous out-of-service value.
			ExceptionHandler.handle(ex);
		}
	}
}
