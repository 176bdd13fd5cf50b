/*
 * Prints the put-up documents for one or more selected route controls: packing notes, delivery
 * notes, correction tickets, bag tags, bulk put-up lists and route stop lists, plus optional wash
 * room, packer and container sticker reports. initializeMainPanel reads the company short name and
 * the licensed modules into flags, and it creates and lays out only the checkboxes those flags
 * allow. The constructor sets the defaults through refreshFields and shows the selected routes.
 * actionOk reads the department range and the wiper sticker choice and hands them to a background
 * MyThread, whose printPutUpDocs loads the packing notes from the server and sends each report to
 * the printing engine. The dialog and the thread share the flags and checkbox fields, so an
 * optional checkbox may only be used under the same flag that created it.
 */
package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.Language;
import obvatia.bl.delivery.BagTag;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.PackingNoteLine;
import obvatia.bl.delivery.Route;
import obvatia.bl.garment.PickList;
import obvatia.bl.plant.PlantDepartment;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.ABSReportFormSelectionDialog;
import obvatia.forms.delivery.PrintWiperSticker;
import obvatia.forms.garment.MountingOrdersStatusControlTable;
import obvatia.forms.plant.PlantDepartmentComboBox;
import obvatia.forms.scan.PrintContainerStickersForm;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Extends the report selection dialog. getDialogInfo, getDialogName and the mainPanel field come
 * from the base class, and addComponents replaces mainPanel with the grid built here.
 */
public class PrintPutUpDocForm extends ABSReportFormSelectionDialog {

	/**
	 * Holds all texts. It is assigned only in initializeMainPanel, so every use, including the
	 * title set in the constructor, depends on that method having run first.
	 */
	private transient ABSResourceBundle res;

	/**
	 * Read-only display filled by fillRouteInformation. It shows a fixed text for several routes,
	 * or the number and description of a single route.
	 */
	private JABSRedisplayField txtSelectedRoutes;
	/**
	 * The codes of the selected from and to departments bound the packing notes that
	 * printPutUpDocs loads.
	 */
	private PlantDepartmentComboBox cmbFromPlantDepartment;
	private PlantDepartmentComboBox cmbToPlantDepartment;
	/**
	 * Placed in the layout and read by actionOk only when isBNL or isBDE holds.
	 */
	private JCheckBox cbPrintWiperStickers;

	/**
	 * refreshFields always preselects these three document choices. When none of them is ticked,
	 * an empty note list produces no message.
	 */
	private JABSCheckBox cbPutUpReportPerCustomer;
	private JABSCheckBox cbBulkPutUpDocuments;
	private JABSCheckBox cbRouteStopPutUpDocument;

	/**
	 * Route controls handed in by the caller; may be null or empty, in which case
	 * fillRouteInformation and the reprint helpers return at once and getIds yields an empty list.
	 * actionOk passes this same list to the print thread.
	 */
	private java.util.List<RouteControl> routes;

	/**
	 * Customer flags, set by comparing the company short name with the CustomerCode codes while
	 * ignoring case. They choose the per-customer document variant and whether the wiper sticker
	 * option is offered.
	 */
	private boolean isBNL;
	private boolean isBDE;
	private boolean isBUB;
	private boolean isSRD;
	/**
	 * True when the LOADOPTIMIZER module is present. printPackingNotesStandard then separates
	 * load-optimised notes into their own report.
	 */
	private boolean hasLoadOptimizer;

	/**
	 * The four wash room checkboxes are created only when hasWashRoom is true and stay null
	 * otherwise.
	 */
	private JCheckBox cbPrintTruckLoad;
	private JCheckBox cbPrintMountingOrder;
	private JCheckBox cbPrintDismountingOrder;
	private JCheckBox cbPrintSalesNotes;

	private boolean hasWashRoom;
	private boolean hasInternalCalc;

	/**
	 * Module flags read once in initializeMainPanel. hasPacker decides whether the two packer
	 * checkboxes exist, and hasPrintTransportLabelsInAdvance is one part of the three-part
	 * condition for the container sticker checkbox.
	 */
	private boolean hasPacker;
	private boolean hasPrintTransportLabelsInAdvance;

	/**
	 * The packer checkboxes exist only with the packers module. cbPrintContainerStickers exists
	 * only when the module, the workstation container sticker setting and isPrintAllowed all hold,
	 * and it is null otherwise.
	 */
	private JABSCheckBox cbPrintPackersLinen;
	private JABSCheckBox cbPrintPackersLooseLinen;
	private JCheckBox cbPrintContainerStickers;

	/**
	 * isLLG together with hasBagTags makes the per-customer step print bag tags instead of packing
	 * notes.
	 */
	private boolean isLLG;
	private boolean hasBagTags;

	/**
	 * Kept so the reprint helpers can pass it to the GeneratePutUpDocumentsForm instances they
	 * create.
	 */
	private Frame parentFrame;

	/**
	 * Plant printed for in serviced mode. printForServicedPlant is true only for an id above 0, so
	 * 42 gives serviced mode while 0 or the -1 from the short constructor gives normal mode. In
	 * serviced mode the wash room options are disabled, the combos list that plant's departments,
	 * and the bulk and route stop reports receive the id.
	 */
	private long servicedPlantID;
	private boolean printForServicedPlant;

	/**
	 * PrintPutUpDocForm
	 *
	 * @param dialogInfo
	 *            DTODialog
	 *
	 * @param parentFrame
	 *            Frame
	 *
	 */
	public PrintPutUpDocForm(DTODialogInfo dialogInfo, Frame parentFrame) {
		// Delegates with no routes and -1, which leaves printForServicedPlant false.
		this(dialogInfo, parentFrame, null, -1);
	}

	/**
	 * PrintPutUpDocForm
	 *
	 * @param dialogInfo
	 *            DTODialog
	 *
	 * @param parentFrame
	 *            Frame
	 *
	 * @param routes
	 *            selected routes
	 *
	 * @param servicedPlantID
	 *            serviced plant, or a value of 0 or less for none
	 */
	public PrintPutUpDocForm(DTODialogInfo dialogInfo, Frame parentFrame, List<RouteControl> routes, long servicedPlantID) {
		super(dialogInfo, parentFrame);

		this.parentFrame = parentFrame;
		this.routes = routes;
		this.servicedPlantID = servicedPlantID;
		this.printForServicedPlant = servicedPlantID > 0;

		// Uses res and the components that initializeMainPanel creates, so that method must
		// already have run when this line is reached.
		setTitle(this.res.getString("titlePrint_Put_Up_Documents"));

		// Must come after servicedPlantID and printForServicedPlant are assigned, because
		// refreshFields reads both.
		refreshFields();

		fillRouteInformation();

	}

	/**
	 * Several routes show a fixed text. Exactly one route is reloaded from the billing manager,
	 * and its route number and description are shown. If the reload fails, ExceptionHandler
	 * handles the error and the route control from the list is displayed instead.
	 */
	public void fillRouteInformation() {
		if ((this.routes == null) || this.routes.isEmpty()) {
			return;
		}
		if (this.routes.size() > 1) {
			this.txtSelectedRoutes.setText(this.res.getString("txtSelectedRoutes_Text"));
		} else {
			RouteControl rc = this.routes.get(0);
			try {
				rc = ProxyAppServer.getInstance().getBillingMgr(this.getDialogInfo()).genericLoad(rc.getID(), RouteControl.class);
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}
			this.txtSelectedRoutes.setText(String.valueOf(rc.getRoute().getRouteNumber()), rc.getRoute().getDescription());
		}
	}

	/**
	 * Collects the route control ids in list order and returns an empty list rather than null when
	 * there are none.
	 */
	private ArrayList<Long> getIds() {
		ArrayList<Long> ids = new ArrayList<Long>();
		if ((this.routes != null) && !this.routes.isEmpty()) {
			for (RouteControl rc : this.routes) {
				ids.add(rc.getID());
			}
		}
		return ids;
	}

	/**
	 * Wraps each route control in a new PickList that carries only that route control, which is
	 * all the truck load reprint passes on.
	 */
	private ArrayList<PickList> getPickListsForReprint() {
		ArrayList<PickList> pickListCollection = new ArrayList<PickList>();
		if ((this.routes != null) && !this.routes.isEmpty()) {
			for (RouteControl rc : this.routes) {
				PickList pickList = new PickList();
				pickList.setRouteControl(rc);
				pickListCollection.add(pickList);
			}
		}
		return pickListCollection;
	}

	/**
	 * Asks the garment manager for the order ids to print for the selected route controls, passing
	 * 11 when dismounting and 10 otherwise, and prints them through
	 * MountingOrdersStatusControlTable. Nothing prints when the server returns null or no ids.
	 * Errors go to ExceptionHandler, so the other wash room reprints still run.
	 */
	private void reprintMountingOrDismountingOrders(boolean dismounting) {
		if ((this.routes == null) || this.routes.isEmpty()) {
			return;
		}

		try {
			List<Long> mountingOrderIds = ProxyAppServer.getInstance().getGarmentMgr(this.getDialogInfo())
					.getAllOrdersToPrintForRouteStatusControls(this.getIds(), dismounting ? 11 : 10);
			if ((mountingOrderIds == null) || mountingOrderIds.isEmpty()) {
				return;
			}
			MountingOrdersStatusControlTable.actionPrintMountingDismountingOrderReport(this.getDialogInfo(), mountingOrderIds, dismounting);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/**
	 * Follows the same pattern with order type 6. GeneratePutUpDocPrinting, built from the
	 * selected routes, prints the returned ids as sales notes.
	 */
	private void reprintSalesNotes() {
		if ((this.routes == null) || this.routes.isEmpty()) {
			return;
		}

		try {
			List<Long> salesNoteIds = ProxyAppServer.getInstance().getGarmentMgr(this.getDialogInfo())
					.getAllOrdersToPrintForRouteStatusControls(this.getIds(), 6);
			if ((salesNoteIds == null) || salesNoteIds.isEmpty()) {
				return;
			}

			// The anonymous subclass only returns this dialog's name. That name is copied into the
			// parameter object, so the printing runs under this dialog's name.
			GeneratePutUpDocumentsForm generateForm = new GeneratePutUpDocumentsForm(this.getDialogInfo(), this.parentFrame, false, null, null, -1) {
				@Override
				public String getDialogName() {
					return PrintPutUpDocForm.this.getDialogName();
				}

			};

			DTOGeneratePutUpDocParam dtoParam = new DTOGeneratePutUpDocParam();
			dtoParam.setRoutes(this.routes);
			dtoParam.setDialogName(generateForm.getDialogName());

			GeneratePutUpDocPrinting generatePutUpDocPrinting = new GeneratePutUpDocPrinting(this.getDialogInfo(), dtoParam);
			generatePutUpDocPrinting.printSalesNotes(salesNoteIds);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/**
	 * Builds pick lists from the selected routes and prints the truck load report for them through
	 * GeneratePutUpDocPrinting, also under this dialog's name.
	 */
	private void reprintTruckLoadList() {
		if ((this.routes == null) || this.routes.isEmpty()) {
			return;
		}
		ArrayList pickLists = null;
		try {
			pickLists = this.getPickListsForReprint();

			GeneratePutUpDocumentsForm generateForm = new GeneratePutUpDocumentsForm(this.getDialogInfo(), this.parentFrame, false, null, null, -1) {
				@Override
				public String getDialogName() {
					return PrintPutUpDocForm.this.getDialogName();
				}

			};

			DTOGeneratePutUpDocParam dtoParam = new DTOGeneratePutUpDocParam();
			dtoParam.setRoutes(this.routes);
			dtoParam.setDialogName(generateForm.getDialogName());

			GeneratePutUpDocPrinting generatePutUpDocPrinting = new GeneratePutUpDocPrinting(this.getDialogInfo(), dtoParam);
			generatePutUpDocPrinting.printTruckLoadReport(pickLists);

		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/**
	 * True only when the workstation's put-up documents setting is 0 or 2. Any other value blocks
	 * the packer reports and the container stickers.
	 */
	private boolean isPrintAllowed() {
		boolean allow = false;

		allow = (ABSSettings.getWorkstationSettings().getPutUpDocuments() == 0) || (ABSSettings.getWorkstationSettings().getPutUpDocuments() == 2);

		return allow;
	}

	/**
	 * Runs only with the packers module, a non-empty list and isPrintAllowed. The server returns
	 * the packing notes, and the ids of those whose route has a nonzero flatwork bundle tag
	 * setting are collected. Each ticked packer checkbox then prints one report for that id list.
	 * A failed server call, or no qualifying notes, ends the method without printing.
	 */
	private void printPackerReports(List notes) {
		if (!this.hasPacker || (notes == null) || notes.isEmpty()) {
			return;
		}
		if (!this.isPrintAllowed()) {
			return;
		}

		List<PackingNote> packingNotes = null;
		try {
			packingNotes = ProxyAppServer.getInstance().getDeliveryMgr(this.getDialogInfo()).getPackingNotesForPrintingPackers(notes);
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}

		if (packingNotes == null) {
			return;
		}

		PackingNote pn = null;
		Iterator<PackingNote> it = packingNotes.iterator();
		ArrayList flatwRoutes = new ArrayList();
		ArrayList garmRoutes = new ArrayList();

		boolean fOk = false;
		boolean gOk = false;

		while (it.hasNext()) {
			pn = it.next();
			fOk = pn.getRoute().getBundleTagsFlatw() != 0;
			gOk = pn.getRoute().getBundleTagsGarm() != 0;

			if (fOk) {
				flatwRoutes.add(pn.getID());
			}
			if (gOk) {
				garmRoutes.add(pn.getID());
			}
		}

		if ((flatwRoutes == null) || flatwRoutes.isEmpty()) {
			return;
		}
		if (this.cbPrintPackersLinen.isSelected()) {
			this.printPackerReport(flatwRoutes, true, false, false);
		}

		if (this.cbPrintPackersLooseLinen.isSelected()) {
			this.printPackerReport(flatwRoutes, false, false, true);
		}
	}

	/**
	 * The flags pick the report file, with a later flag overriding an earlier one, and nothing
	 * prints when all three are false. Both callers pass exactly one true flag. The note ids are
	 * stored on the server as report parameters, and only the returned run id reaches the report.
	 */
	private void printPackerReport(ArrayList packingNoteIds, boolean linnenPacker, boolean garmentPacker, boolean looseLinnenPacker) {
		try {

			String companyCode = ProxyAppServer.getInstance().getStringSettingValue("COMPANYCODE");
			String rptFileName = null;
			if (linnenPacker) {
				rptFileName = "PackerLinen.rpt";
			}
			if (looseLinnenPacker) {
				rptFileName = "PackerLooseLinen.rpt";
			}
			if (garmentPacker) {
				rptFileName = "PackerGarmentLinen.rpt";
			}

			if (rptFileName == null) {
				return;
			}

			ReportEngineNew ren = new ReportEngineNew(rptFileName);

			// Uses the current language when it translates descriptions, otherwise the plant's
			// language. The language is reloaded from the server before its code is read.
			Language language = null;
			if (ABSSettings.getCurrentLanguage().isTranslateDescription()) {
				language = ABSSettings.getCurrentLanguage();
			} else {
				language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
			}
			language = ProxyAppServer.getInstance().getCustomerMgr(this.getDialogInfo()).genericLoad(language.getID(), Language.class);

			ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(language.getCode()));

			ren.setParameter("{?PARAM_COMPANYCODE}", companyCode);
			ren.setParameter("{?PARAM_LINENPACKER}", String.valueOf(linnenPacker));
			ren.setParameter("{?PARAM_GARMENTPACKER}", String.valueOf(garmentPacker));
			ren.setParameter("{?PARAM_LOOSELINENPACKER}", String.valueOf(looseLinnenPacker));

			List<ReportParam> parameters = new ArrayList<ReportParam>();
			ReportParam rp = null;

			// The cast requires the list to hold Long ids, which printPackerReports supplies.
			for (int i = 0; (i < packingNoteIds.size()); i++) {
				rp = new ReportParam(((Long) packingNoteIds.get(i)).longValue());
				parameters.add(rp);
			}
			long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(this.getDialogInfo()).createReportParams(parameters);
			ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));

			Workstation ws = ABSSettings.getWorkstationSettings();
			// Prints through this dialog's print configuration on the current workstation, using
			// the report's own copy count.
			PrintingEngineManager.getInstance().doPrintConfigured(ren, ren.getReportFileName(), 0, getDialogName(), true, ren.getNoOfCopies(), ws);

		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/**
	 * Runs the ticked wash room reprints in a fixed order: mounting, dismounting, sales notes,
	 * truck load. Each reprint handles its own errors, so one failure does not skip the rest.
	 */
	private void printWashRoomReports() {
		if (!this.hasWashRoom) {
			return;
		}
		if (this.cbPrintMountingOrder.isSelected()) {
			this.reprintMountingOrDismountingOrders(false);
		}
		if (this.cbPrintDismountingOrder.isSelected()) {
			this.reprintMountingOrDismountingOrders(true);
		}
		if (this.cbPrintSalesNotes.isSelected()) {
			this.reprintSalesNotes();
		}
		if (this.cbPrintTruckLoad.isSelected()) {
			this.reprintTruckLoadList();
		}
	}

	/**
	 * Loads the bundle and derives the customer and module flags before creating any component,
	 * because those flags decide which optional checkboxes get created. The optional checkboxes
	 * stay null when their flag is false.
	 */
	@Override
	public void initializeMainPanel() throws Exception {

		this.res = ABSResourceBundle.getBundle("GeneratePackingNote_Res");

		// A failing or null company short name becomes an empty string, so all five customer flags
		// end up false.
		String dbName = "";
		try {
			dbName = ProxyAppServer.getInstance().getCompanyShortName();
		} catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex, "");
			dbName = "";
		}
		if (dbName == null) {
			dbName = "";
		}
		this.isBNL = CustomerCode.BNL.getCode().equalsIgnoreCase(dbName);
		this.isBDE = CustomerCode.BDE.getCode().equalsIgnoreCase(dbName);
		this.isLLG = CustomerCode.LLG.getCode().equalsIgnoreCase(dbName);
		this.isBUB = CustomerCode.BUB.getCode().equalsIgnoreCase(dbName);
		this.isSRD = CustomerCode.SRD.getCode().equalsIgnoreCase(dbName);
		this.hasWashRoom = ProxyAppServer.getInstance().hasModule(ABSModules.WASHROOM);
		this.hasPacker = ProxyAppServer.getInstance().hasModule(ABSModules.PACKERS);
		this.hasPrintTransportLabelsInAdvance = ProxyAppServer.getInstance().hasModule(ABSModules.PRINTTRANSPORTLABELSINADV);
		this.hasLoadOptimizer = ProxyAppServer.getInstance().hasModule(ABSModules.LOADOPTIMIZER);
		this.hasBagTags = ProxyAppServer.getInstance().hasModule(ABSModules.BAGTAGS);
		this.hasInternalCalc = ProxyAppServer.getInstance().hasModule(ABSModules.INTERNALCALC);

		JABSFaddingLabel titleProductionAt = new JABSFaddingLabel();
		titleProductionAt.setText(this.res.getString("titleProductionAt_Text"));

		JLabel lblSelectedRoutes = new JLabel();
		lblSelectedRoutes.setText(this.res.getString("lblSelectedRoutes_Text"));

		this.txtSelectedRoutes = new JABSRedisplayField();
		this.txtSelectedRoutes.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

		JLabel lblFromPlantDepartment = new JLabel();
		lblFromPlantDepartment.setText(this.res.getString("lblFromPlantDepartment_Text1"));

		this.cmbFromPlantDepartment = PlantDepartmentComboBox.createComboBox(this.getDialogInfo());
		this.cmbFromPlantDepartment.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

		JLabel lblToPlantDepartment = new JLabel();
		lblToPlantDepartment.setText(this.res.getString("lblToPlantDepartment_Text"));

		this.cmbToPlantDepartment = PlantDepartmentComboBox.createComboBox(this.getDialogInfo());
		this.cmbToPlantDepartment.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

		linkFromToFieldNoAutoSelectToCombo(this.cmbFromPlantDepartment, this.cmbToPlantDepartment);

		JLabel lblPrint = new JLabel();
		lblPrint.setText(this.res.getString("lblPrint_Text"));

		this.cbPrintWiperStickers = new JCheckBox();
		this.cbPrintWiperStickers.setText(this.res.getString("cbPrintWiperStickers_Text"));

		this.cbPutUpReportPerCustomer = new JABSCheckBox();
		this.cbPutUpReportPerCustomer.setText(this.res.getString("cbPutUpReportPerCustomer_Text"));

		this.cbBulkPutUpDocuments = new JABSCheckBox();
		this.cbBulkPutUpDocuments.setText(this.res.getString("cbBulkPutUpDocuments_Text"));

		this.cbRouteStopPutUpDocument = new JABSCheckBox();
		this.cbRouteStopPutUpDocument.setText(this.res.getString("cbRouteStopPutUpDocument_Text"));

		if (this.hasWashRoom) {
			this.cbPrintTruckLoad = new JCheckBox();
			this.cbPrintTruckLoad.setText(this.res.getString("cbPrintTruckLoad_Text"));

			this.cbPrintMountingOrder = new JCheckBox();
			this.cbPrintMountingOrder.setText(this.res.getString("cbPrintMountingOrder_Text"));

			this.cbPrintDismountingOrder = new JCheckBox();
			this.cbPrintDismountingOrder.setText(this.res.getString("cbPrintDismountingOrder_Text"));

			this.cbPrintSalesNotes = new JCheckBox();
			this.cbPrintSalesNotes.setText(this.res.getString("cbPrintSalesNotes_Text"));
		}

		if (this.hasPacker) {
			this.cbPrintPackersLinen = new JABSCheckBox();
			this.cbPrintPackersLinen.setText(this.res.getString("cbPrintPackersLinen_Text"));

			this.cbPrintPackersLooseLinen = new JABSCheckBox();
			this.cbPrintPackersLooseLinen.setText(this.res.getString("cbPrintPackersLooseLinen_Text"));

		}
		// The same three-part condition guards creation here, placement in addComponents and
		// preselection in refreshFields. The three must agree, because the checkbox field is null
		// whenever the condition was false at creation.
		if (this.hasPrintTransportLabelsInAdvance && ABSSettings.getWorkstationSettings().isPrintContainerSticker() && this.isPrintAllowed()) {
			this.cbPrintContainerStickers = new JABSCheckBox();
			this.cbPrintContainerStickers.setText(this.res.getString("cbPrintTransportLabels_Text"));

		}
		this.addComponents(titleProductionAt, lblSelectedRoutes, lblFromPlantDepartment, lblToPlantDepartment, lblPrint);
	}

	/**
	 * Builds the grid: row 1 holds the selected routes, row 2 the title, row 3 the department
	 * range, and each following row holds one print option. The packer checkboxes sit in column 5
	 * beside the per-customer and bulk options. Without the packers module the row counter still
	 * advances, so later rows keep their places.
	 */
	private void addComponents(JABSFaddingLabel titleProductionAt, JLabel lblSelectedRoutes, JLabel lblFromPlantDepartment, JLabel lblToPlantDepartment, JLabel lblPrint) {
		this.mainPanel = new ABSGridBagPanel(this.getDialogInfo());
		int line = 1;
		this.mainPanel.addComponent(lblSelectedRoutes, line, 1);
		this.mainPanel.addComponent(this.txtSelectedRoutes, line++, 2, 2, 1);

		this.mainPanel.addFilledComponent(titleProductionAt, line++, 1, 6, 1, GridBagConstraints.HORIZONTAL);

		this.mainPanel.addComponent(lblFromPlantDepartment, line, 1);
		this.mainPanel.addComponent(this.cmbFromPlantDepartment, line, 2, 2, 1);
		this.mainPanel.addComponent(lblToPlantDepartment, line, 4, 1, 1);
		this.mainPanel.addComponent(this.cmbToPlantDepartment, line++, 5, 2, 1);
		this.mainPanel.addComponent(lblPrint, line, 1);
		this.mainPanel.addComponent(this.cbPutUpReportPerCustomer, line, 2, 2, 1);
		if (this.hasPacker) {
			this.mainPanel.addComponent(this.cbPrintPackersLinen, line++, 5, 2, 1);
		} else {
			line++;
		}
		this.mainPanel.addComponent(this.cbBulkPutUpDocuments, line, 2, 2, 1);
		if (this.hasPacker) {
			this.mainPanel.addComponent(this.cbPrintPackersLooseLinen, line++, 5, 2, 1);
		} else {
			line++;
		}
		this.mainPanel.addComponent(this.cbRouteStopPutUpDocument, line++, 2, 2, 1);

		// The optional rows follow in this order, each taking the next free row only when it is
		// shown.
		if (this.isBNL || this.isBDE) {
			this.mainPanel.addComponent(this.cbPrintWiperStickers, line++, 2, 5, 1);
		}
		if (this.hasWashRoom) {
			this.mainPanel.addComponent(this.cbPrintTruckLoad, line++, 2, 2, 1);
			this.mainPanel.addComponent(this.cbPrintSalesNotes, line++, 2, 2, 1);
			this.mainPanel.addComponent(this.cbPrintMountingOrder, line++, 2, 2, 1);
			this.mainPanel.addComponent(this.cbPrintDismountingOrder, line++, 2, 2, 1);
		}
		if (this.hasPrintTransportLabelsInAdvance && ABSSettings.getWorkstationSettings().isPrintContainerSticker() && this.isPrintAllowed()) {
			this.mainPanel.addComponent(this.cbPrintContainerStickers, line, 2, 2, 1);
		}

	}

	/**
	 * Ticks the three document choices. Outside serviced mode it ticks the wash room and packer
	 * options and enables the wash room ones; in serviced mode it unticks them and disables the
	 * wash room ones. The combos are filled with the serviced plant's departments or the current
	 * plant's, and the from combo is set to its lowest entry and the to combo to its highest.
	 */
	private void refreshFields() {
		this.cbPutUpReportPerCustomer.setSelected(true);
		this.cbBulkPutUpDocuments.setSelected(true);
		this.cbRouteStopPutUpDocument.setSelected(true);
		if (this.hasWashRoom) {
			this.cbPrintTruckLoad.setSelected(!this.printForServicedPlant);
			this.cbPrintTruckLoad.setEnabled(!this.printForServicedPlant);
			this.cbPrintMountingOrder.setSelected(!this.printForServicedPlant);
			this.cbPrintMountingOrder.setEnabled(!this.printForServicedPlant);
			this.cbPrintDismountingOrder.setSelected(!this.printForServicedPlant);
			this.cbPrintDismountingOrder.setEnabled(!this.printForServicedPlant);
			this.cbPrintSalesNotes.setSelected(!this.printForServicedPlant);
			this.cbPrintSalesNotes.setEnabled(!this.printForServicedPlant);
		}
		if (this.hasPacker) {
			this.cbPrintPackersLinen.setSelected(!this.printForServicedPlant);
			this.cbPrintPackersLooseLinen.setSelected(!this.printForServicedPlant);
		}
		if (this.hasPrintTransportLabelsInAdvance && ABSSettings.getWorkstationSettings().isPrintContainerSticker() && this.isPrintAllowed()) {
			this.cbPrintContainerStickers.setSelected(true);
		}
		if (this.printForServicedPlant) {
			this.cmbFromPlantDepartment.refreshPlantDepartmentsForPlant(this.servicedPlantID);
			this.cmbToPlantDepartment.refreshPlantDepartmentsForPlant(this.servicedPlantID);
		} else {
			this.cmbFromPlantDepartment.refresh(ABSSettings.getCurrentBusinessUnit().getPlant().getID());
			this.cmbToPlantDepartment.refresh(ABSSettings.getCurrentBusinessUnit().getPlant().getID());
		}
		this.cmbFromPlantDepartment.setMinValueSelected();
		this.cmbToPlantDepartment.setMaxValueSelected();

		// When SETDFWSPLANTDEPALLDIALOGS is 1, one department replaces the full range: the
		// serviced plant's department marked as default, or else the workstation's department. If
		// none is found, the range stays. The combos are locked unless the setting is only used as
		// a default. With any other value the range stays and the combos remain enabled.
		int setDFWSPlant = ProxyAppServer.getInstance().getIntegerSettingValue("SETDFWSPLANTDEPALLDIALOGS");
		boolean fixed = !ProxyAppServer.getInstance().isSettingUsedAsDefault("SETDFWSPLANTDEPALLDIALOGS");
		if (setDFWSPlant == 1) {
			this.cmbFromPlantDepartment.setEnabled(!fixed);
			this.cmbToPlantDepartment.setEnabled(!fixed);
			if (this.printForServicedPlant) {
				Optional<PlantDepartment> defaultPlantDepartment = this.cmbFromPlantDepartment.getModelData().stream().filter(pd -> ((PlantDepartment) pd).isDefault()).findFirst();
				if (defaultPlantDepartment.isPresent()) {
					this.cmbFromPlantDepartment.setSelectedItem(defaultPlantDepartment.get());
					this.cmbToPlantDepartment.setSelectedItem(defaultPlantDepartment.get());
				}
			} else if ((ABSSettings.getWorkstationSettings() != null) && (ABSSettings.getWorkstationSettings().getPlantDepartment() != null)) {
				this.cmbFromPlantDepartment.setSelectedItem(ABSSettings.getWorkstationSettings().getPlantDepartment());
				this.cmbToPlantDepartment.setSelectedItem(ABSSettings.getWorkstationSettings().getPlantDepartment());
			}
		}
	}

	/**
	 * Turns the combos into a code range, using an empty string and "ZZZZZZ" when a combo has no
	 * selection. It reads the wiper sticker choice only for BNL or BDE and starts MyThread with
	 * the selected routes. It returns true as soon as the thread starts, and the thread reports
	 * printing errors itself. It returns false only if creating or starting the thread throws.
	 */
	@Override
	public boolean actionOk() {
		String minPlantDep = "";
		String maxPlantDep = "ZZZZZZ";
		if (this.cmbFromPlantDepartment.getSelectedItem() != null) {
			minPlantDep = ((PlantDepartment) this.cmbFromPlantDepartment.getSelectedItem()).getCode();
		}
		if (this.cmbToPlantDepartment.getSelectedItem() != null) {
			maxPlantDep = ((PlantDepartment) this.cmbToPlantDepartment.getSelectedItem()).getCode();
		}

		boolean printStickers = false;
		if (this.isBNL || this.isBDE) {
			printStickers = this.cbPrintWiperStickers.isSelected();
		}

		// Read on the calling thread and passed in; a value of 1 makes the thread print route by
		// route.
		int ssRouteControlDocPrintOrder = ProxyAppServer.getInstance().getIntegerSettingValue("ROUTECONTROLDOCPRINTORDER");

		try {

			new MyThread(this.routes, minPlantDep, maxPlantDep, printStickers, ssRouteControlDocPrintOrder).start();
			return true;
		} catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex, this.res.getString("msgError"));
			return false;
		}
	}

	/**
	 * Worker thread that does all printing after actionOk returns. It reads the dialog's flags,
	 * checkboxes and res directly through the outer instance.
	 */
	private class MyThread extends Thread {
		private java.util.List<RouteControl> aRoutes;
		private String minPackingDep;
		private String maxPackingDep;
		private int ssRouteControlDocPrintOrder = 0;
		private boolean printStickers;
		/**
		 * Says whether the current printPutUpDocs call also runs the wash room reprints.
		 */
		private boolean printWashRoom = true;

		MyThread(java.util.List<RouteControl> aRoutes, String minPackingDep, String maxPackingDep, boolean printStickers, int ssRouteControlDocPrintOrder) {
			this.aRoutes = aRoutes;
			this.minPackingDep = minPackingDep;
			this.maxPackingDep = maxPackingDep;
			this.printStickers = printStickers;
			this.ssRouteControlDocPrintOrder = ssRouteControlDocPrintOrder;
		}

		@Override
		public void run() {
			// setting value 1: print the documents route by route
			if (this.ssRouteControlDocPrintOrder == 1) {
				Iterator i = this.aRoutes.iterator();
				ArrayList dummyList = new ArrayList();
				while (i.hasNext()) {
					RouteControl rc = (RouteControl) i.next();
					dummyList.clear();
					dummyList.add(rc);
					// The wash room reprints work on the dialog's whole route list, so they run
					// only with the last route. For three routes the flags are false, false, true.
					this.printWashRoom = !i.hasNext();
					// dummyList is cleared and refilled for each route, so every call receives a
					// one-element list.
					this.printPutUpDocs(dummyList);
				}
			} else {
				this.printPutUpDocs(this.aRoutes);
			}
		}

		/**
		 * Prints in a fixed order: per-customer documents, remaining container stickers, bulk
		 * put-up delivery notes, bulk put-up lists per route and per depot, route stop lists, then
		 * wash room and packer reports. Any exception stops the remaining steps and is shown in an
		 * error dialog.
		 */
		public void printPutUpDocs(List<RouteControl> routes) {
			try {
				// Loads the notes for these route controls within the department code range,
				// passing the serviced mode flag to the server.
				List<PackingNote> notes = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getPackingNotesForRouteControls(routes, this.minPackingDep, this.maxPackingDep,
						PrintPutUpDocForm.this.printForServicedPlant);
				// With no notes, the message appears only when one of the three document choices
				// is ticked. The wash room reprints still run, since they work from the routes
				// rather than the notes.
				if ((notes == null) || notes.isEmpty()) {
					if (cbPutUpReportPerCustomer.isSelected() || cbBulkPutUpDocuments.isSelected() || cbRouteStopPutUpDocument.isSelected()) {
						JOptionPane.showMessageDialog(null, res.getString("msgFailed_to_find_packingnotes"));
					}
					if (this.printWashRoom) {
						printWashRoomReports();
					}
					return;
				}

				// Same language rule as printPackerReport; this language is the fallback for every
				// report below.
				Language language = null;
				if (ABSSettings.getCurrentLanguage().isTranslateDescription()) {
					language = ABSSettings.getCurrentLanguage();
				} else {
					language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
				}

				language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(language.getID(), Language.class);

				// Used only to decide on the extra route stop reports further down; a null name
				// becomes empty.
				String compShortName = "";
				compShortName = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getCompanyShortName();
				if (compShortName == null) {
					compShortName = "";
				}

				ReportEngineNew ren = null;
				// Only routes whose put-up report per customer setting is nonzero take part in the
				// per-customer step. Notes are matched to those routes by route control id.
				List<RouteControl> printingRoutes = routes.stream().filter(rc -> rc.getRoute().getPutUpReportPerCustomer() != 0).collect(Collectors.toList());
				if (cbPutUpReportPerCustomer.isSelected()) {
					List<PackingNote> notesForPrintingRoutes = notes.stream().filter(pn -> printingRoutes.stream().anyMatch(rc -> rc.getID() == pn.getRouteControl().getID())).collect(Collectors.toList());
					// The variant follows the customer flags in this order of precedence: BUB;
					// then SRD, split by the customer's load optimiser document setting; then LLG
					// with bag tags; otherwise the standard set without origin 5 notes.
					if (isBUB) {
						printPackingNotesBUB(language, notesForPrintingRoutes);
					} else if (isSRD) {
						List<PackingNote> loadOptimizerCustomersPackingNotes = notesForPrintingRoutes.stream().filter(pn -> pn.getCustomer().getPrintLoadOptimizerDocument() == 1).collect(Collectors.toList());
						List<PackingNote> nonloadOptimizerCustomersPackingNotes = notesForPrintingRoutes.stream().filter(pn -> pn.getCustomer().getPrintLoadOptimizerDocument() != 1).collect(Collectors.toList());
						printPackingNotesSRD(language, loadOptimizerCustomersPackingNotes, nonloadOptimizerCustomersPackingNotes);
					} else {
						if (isLLG && hasBagTags) {
							List<BagTag> bagTags = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getBagTagsForRouteControls(routes, minPackingDep, maxPackingDep);
							printBagTagsList(bagTags, language);
						} else {
							ArrayList<PackingNote> notesMinusOriginSpecialOrder = (ArrayList<PackingNote>) notesForPrintingRoutes.stream().filter(pn -> pn.getOrigin() != 5).collect(Collectors.toList());
							printPackingNotesStandard(language, notesMinusOriginSpecialOrder);
						}
					}
				}
				// Container stickers are printed here per note only when the per-customer
				// documents did not run for the note's route. Otherwise, printPackingNotesList
				// already prints the stickers for its notes.
				for (PackingNote pn : notes) {
					if (!cbPutUpReportPerCustomer.isSelected() || printingRoutes.stream().noneMatch(rc -> rc.getID() == pn.getRouteControl().getID())) {
						// For BUB and SRD every such note gets stickers here; for the other
						// variants origin 5 notes are skipped.
						if (isBUB || isSRD || pn.getOrigin() != 5) {
							printContainerStickerAfterEachPN(language, pn.getID());
						}
					}
				}
				// now print bulk putup items
				List<ReportParam> parameters = new ArrayList<ReportParam>();
				// Collects the parameters for the bulk put-up delivery note. A note qualifies only
				// when the per-customer choice is ticked, its route prints per customer and its
				// customer asks for at least one such note. The count sets the copies: a count of
				// 3 adds parameters with index 0, 1 and 2 for the same note number.
				ReportParam rp = null;

				Iterator it = notes.iterator();
				PackingNote pn = null;
				boolean atLeastOne = false;
				String languageCode = "";
				while (it.hasNext()) {
					pn = (PackingNote) it.next();
					if (cbPutUpReportPerCustomer.isSelected() && (pn.getRoute().getPutUpReportPerCustomer() > 0)
							&& (pn.getCustomer().getDelnoteForBulkputupItems() > 0)) {
						// Uses the customer's own language when it translates descriptions,
						// otherwise the shared language. languageCode keeps the value from the
						// last qualifying note.
						if (pn.getCustomer().getLanguage().isTranslateDescription()) {
							languageCode = pn.getCustomer().getLanguage().getCode();
						} else {
							languageCode = language.getCode();
						}
						atLeastOne = true;
						rp = new ReportParam(pn.getNoteNumber(), 0, languageCode);
						parameters.add(rp);
						for (int k = 2; k <= pn.getCustomer().getDelnoteForBulkputupItems(); k++) {
							rp = new ReportParam(pn.getNoteNumber(), (k - 1), languageCode);
							parameters.add(rp);
						}
					}
				}
				if (atLeastOne) {
					String lang = null;
					// A single note prints in its own language code. With more notes the shared
					// language code is used, since languageCode only reflects the last qualifying
					// note.
					if (notes.size() == 1) {
						lang = languageCode;
					}
					if (lang == null) {
						lang = language.getCode();
					}
					// The parameters are stored on the server, and only the run id is passed to
					// the report, which opens as a preview.
					long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
					parameters.clear();
					ren = new ReportEngineNew("MatDeliveryNote.rpt");
					ren.setParameter("{?PARAM_REPRINT}", "false");
					ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
					ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(lang));
					PrintingEngineManager.getInstance().printPreview(ren);
				}

				// Falls back to Kg only when reading the setting throws.
				String weightUnit = "Kg";
				try {
					weightUnit = ProxyAppServer.getInstance().getStringSettingValue("WEIGHTUNIT");
				} catch (Exception e) {
					ExceptionHandler.handleWithLogOnly(e, "");
				}

				// optionally print bulk putup documents....
				atLeastOne = false;
				// Gathers parameters from routes that print per route even when the bulk choice is
				// unticked, but the report is built only when that choice is ticked.
				parameters = new ArrayList<ReportParam>();
				it = notes.iterator();
				while (it.hasNext()) {
					pn = (PackingNote) it.next();
					if (pn.getRoute().isPutUpReportPerRoute()) {
						rp = new ReportParam(pn.getNoteNumber());
						parameters.add(rp);
						atLeastOne = true;
					}
				}

				if (cbBulkPutUpDocuments.isSelected() && atLeastOne) {
					ren = new ReportEngineNew("Bulkputup.rpt");
					ren.setParameter("{?PARAM_PERDEPOT}", "false");
					ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(language.getCode()));
					ren.setParameter("{?PARAM_PLANT}", ABSSettings.getCurrentBusinessUnit().getPlant().getName());
					ren.setParameter("{?PARAM_WEIGHT_UNIT}", String.valueOf(weightUnit));
					long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
					ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
					// In serviced mode the report receives true and the serviced plant id;
					// otherwise it receives false and the non-positive id the dialog was given.
					ren.setParameter("{?PARAM_FOR_INTERNALBU_ONLY}", String.valueOf(PrintPutUpDocForm.this.printForServicedPlant));
					ren.setParameter("{?PARAM_PROCESSINGPLANT_ID}", String.valueOf(PrintPutUpDocForm.this.servicedPlantID));
					parameters.clear();
					// Uses the RouteStatusControl print configuration for Bulkputup.rpt on this
					// workstation when one exists, otherwise opens a preview. The per-depot
					// variant below always previews.
					if (PrintingEngineManager.getInstance().hasPrintConfiguration("RouteStatusControl", "Bulkputup.rpt", ABSSettings.getWorkstationSettings()) != null) {
						PrintingEngineManager.getInstance().doPrintConfigured(ren, ren.getReportFileName(), 0, "RouteStatusControl", true, 0,
								ABSSettings.getWorkstationSettings());
					} else {
						PrintingEngineManager.getInstance().printPreview(ren);
					}
				}
				atLeastOne = false;
				parameters = new ArrayList<ReportParam>();
				it = notes.iterator();
				while (it.hasNext()) {
					pn = (PackingNote) it.next();
					if (pn.getRoute().isPutUpReportPerDepot()) {
						rp = new ReportParam(pn.getNoteNumber());
						parameters.add(rp);
						atLeastOne = true;
					}
				}
				if (cbBulkPutUpDocuments.isSelected() && atLeastOne) {
					ren = new ReportEngineNew("Bulkputup.rpt");
					ren.setParameter("{?PARAM_PERDEPOT}", "true");
					ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(language.getCode()));
					ren.setParameter("{?PARAM_PLANT}", ABSSettings.getCurrentBusinessUnit().getPlant().getName());
					ren.setParameter("{?PARAM_WEIGHT_UNIT}", String.valueOf(weightUnit));
					long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
					ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
					ren.setParameter("{?PARAM_FOR_INTERNALBU_ONLY}", String.valueOf(PrintPutUpDocForm.this.printForServicedPlant));
					ren.setParameter("{?PARAM_PROCESSINGPLANT_ID}", String.valueOf(PrintPutUpDocForm.this.servicedPlantID));
					parameters.clear();
					PrintingEngineManager.getInstance().printPreview(ren);
				}
				// Adds one parameter per route control whose route stop put-up setting is nonzero,
				// keyed by route control id rather than note number.
				atLeastOne = false;
				parameters = new ArrayList<ReportParam>();
				it = routes.iterator();
				RouteControl rc = null;
				while (it.hasNext()) {
					rc = (RouteControl) it.next();
					if (rc.getRoute().getPutUpReportPerRouteStop() != 0) {
						rp = new ReportParam(rc.getID());
						parameters.add(rp);
						atLeastOne = true;
					}
				}
				if (atLeastOne) {
					// The split-per-packing-department flag comes from the route of the last route
					// control the loop visited.
					Route r = rc.getRoute();
					ren = new ReportEngineNew("RouteStopPutUpList.rpt");
					ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(language.getCode()));
					ren.setParameter("{?PARAM_SPLIT_PACK_DEPT}", String.valueOf(r.isSplitPerPackingDept()));
					ren.setParameter("{?PARAM_MIN_PACK_DEPT}", String.valueOf(minPackingDep));
					ren.setParameter("{?PARAM_MAX_PACK_DEPT}", String.valueOf(maxPackingDep));
					// The internal business unit id is the current unit's id in serviced mode and
					// -1 otherwise.
					ren.setParameter("{?PARAM_INTERNALBU_ID}", String.valueOf((PrintPutUpDocForm.this.servicedPlantID > 0) ? ABSSettings.getCurrentBusinessUnit().getID() : -1L));
					ren.setParameter("{?PARAM_PROCESSINGPLANT_ID}", String.valueOf(PrintPutUpDocForm.this.servicedPlantID));
					// The run id is created even when the route stop choice is unticked, because
					// the extra reports below reuse it.
					long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
					ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
					parameters.clear();
					if (cbRouteStopPutUpDocument.isSelected()) {
						if (PrintingEngineManager.getInstance()
								.hasPrintConfiguration("RouteStatusControl", "RouteStopPutUpList.rpt", ABSSettings.getWorkstationSettings()) != null) {
							PrintingEngineManager.getInstance().doPrintConfigured(ren, ren.getReportFileName(), 0, "RouteStatusControl",
									true, 0, ABSSettings.getWorkstationSettings());
						} else {
							PrintingEngineManager.getInstance().printPreview(ren);
						}
					}
					// The two extra reports print only for the BNL company in business unit code
					// 171, whether or not the route stop checkbox is ticked.
					boolean printAdditionalRpt = (CustomerCode.BNL.getCode().equalsIgnoreCase(compShortName) && "171".equals(ABSSettings.getCurrentBusinessUnit().getCode()));
					if (printAdditionalRpt) {
						ren = new ReportEngineNew("RouteStopPutUpListPackDpt.rpt");
						ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(language.getCode()));
						ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
						PrintingEngineManager.getInstance().printPreview(ren);
						ren = new ReportEngineNew("RouteStopPutUpListFinMeth.rpt");
						ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(language.getCode()));
						ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
						PrintingEngineManager.getInstance().printPreview(ren);
					}
				}
				// In route-by-route mode printWashRoom is true only for the last route, so these
				// reprints run once.
				if (this.printWashRoom) {
					printWashRoomReports();
				}
				if (hasPacker && (cbPrintPackersLinen.isSelected() || cbPrintPackersLooseLinen.isSelected())) {
					printPackerReports(notes);
				}

			} catch (Exception e) {
				ExceptionHandler.handleWithDialog(e, res.getString("msgFailed_to_print"));
			}
		}

		/**
		 * Origin 3 notes always go to the correction ticket report. Without the load optimiser
		 * module, the other notes are split by status: below 20 to the packing note report, 20 or
		 * above to the delivery note report. With the module, notes that isPackingNoteLoadOpt
		 * accepts go to the optimised load document, and only the rest are split by status.
		 */
		void printPackingNotesStandard(Language language, List<PackingNote> notes) throws Exception {
			if (!hasLoadOptimizer) {
				List<PackingNote> correctionTickets = notes.stream().filter(pn -> pn.getOrigin() == 3).collect(Collectors.toList());
				printPackingNotesList(correctionTickets, "CorrectionTicket.rpt", language);

				List<PackingNote> notesToProcess = notes.stream().filter(pn -> pn.getOrigin() != 3 && isPackingNoteStatus(pn)).collect(Collectors.toList());
				printPackingNotesList(notesToProcess, "Packingnote.rpt", language);

				List<PackingNote> deliveryNotesToProcess = notes.stream().filter(pn -> pn.getOrigin() != 3 && isDeliveryNoteStatus(pn)).collect(Collectors.toList());
				printPackingNotesList(deliveryNotesToProcess, "DeliveryNote.rpt", language);

			} else {
				List<PackingNote> correctionTickets = notes.stream().filter(pn -> pn.getOrigin() == 3).collect(Collectors.toList());
				printPackingNotesList(correctionTickets, "CorrectionTicket.rpt", language);

				List<PackingNote> packingNoteReportList = notes.stream().filter(pn -> pn.getOrigin() != 3 && !isPackingNoteLoadOpt(pn)).collect(Collectors.toList());
				List<PackingNote> notesToProcess = packingNoteReportList.stream().filter(pn -> isPackingNoteStatus(pn)).collect(Collectors.toList());
				printPackingNotesList(notesToProcess, "Packingnote.rpt", language);

				List<PackingNote> deliveryNotesToProcess = packingNoteReportList.stream().filter(pn -> isDeliveryNoteStatus(pn)).collect(Collectors.toList());
				printPackingNotesList(deliveryNotesToProcess, "DeliveryNote.rpt", language);

				List<PackingNote> optimizedLoadDocReportList = notes.stream().filter(pn -> pn.getOrigin() != 3 && isPackingNoteLoadOpt(pn)).collect(Collectors.toList());
				printPackingNotesList(optimizedLoadDocReportList, "OptimizedLoadPackingDoc.rpt", language);
			}
		}

		/**
		 * Parses the status code as an integer and accepts 20 or above. A null note, null status
		 * or null or empty code gives false. A code that is not a number throws
		 * NumberFormatException, which ends printPutUpDocs through its catch.
		 */
		private boolean isDeliveryNoteStatus(PackingNote pn) {
			return (pn != null && pn.getStatus() != null && pn.getStatus().getCode() != null && !pn.getStatus().getCode().isEmpty()
					? Integer.valueOf(pn.getStatus().getCode()) >= Integer.valueOf("20").intValue()
					: false);
		}

		/**
		 * The counterpart for codes below 20. A note with no usable status code is rejected by
		 * both checks, so neither status report prints it.
		 */
		private boolean isPackingNoteStatus(PackingNote pn) {
			return (pn != null && pn.getStatus() != null && pn.getStatus().getCode() != null && !pn.getStatus().getCode().isEmpty()
					? Integer.valueOf(pn.getStatus().getCode()) < Integer.valueOf("20").intValue()
					: false);
		}

		/**
		 * Correction tickets print as in the standard set. The packing note report takes
		 * non-origin-3 notes below status 20 that are not load optimised. The delivery note report
		 * takes every non-load-optimised origin 2 note, whatever its status. The airplane tag
		 * takes the other non-origin-3 notes from status 20 up, and load-optimised notes outside
		 * origins 2 and 3 go to the optimised load document.
		 */
		void printPackingNotesBUB(Language language, List<PackingNote> notes) throws Exception {
			List<PackingNote> correctionTickets = notes.stream().filter(pn -> pn.getOrigin() == 3).collect(Collectors.toList());
			printPackingNotesList(correctionTickets, "CorrectionTicket.rpt", language);

			List<PackingNote> notesToProcess = notes.stream()
					.filter(pn -> pn.getOrigin() != 3 && isPackingNoteStatus(pn) && !isPackingNoteLoadOpt(pn))
					.collect(Collectors.toList());
			printPackingNotesList(notesToProcess, "Packingnote.rpt", language);

			List<PackingNote> packingNoteReportListGeneratedOutscan = notes.stream().filter(pn -> pn.getOrigin() == 2 && !isPackingNoteLoadOpt(pn)).collect(Collectors.toList());
			List<PackingNote> packingNoteReportListNonGeneratedOutscan = notes.stream()
					.filter(pn -> pn.getOrigin() != 3 && pn.getOrigin() != 2 && isDeliveryNoteStatus(pn) && !isPackingNoteLoadOpt(pn))
					.collect(Collectors.toList());
			List<PackingNote> optimizedLoadDocReportList = notes.stream()
					.filter(pn -> pn.getOrigin() != 3 && pn.getOrigin() != 2 && isPackingNoteLoadOpt(pn))
					.collect(Collectors.toList());

			printPackingNotesList(packingNoteReportListGeneratedOutscan, "DeliveryNote.rpt", language);
			printPackingNotesList(packingNoteReportListNonGeneratedOutscan, "AirplaneTag.rpt", language);
			printPackingNotesList(optimizedLoadDocReportList, "OptimizedLoadPackingDoc.rpt", language);
		}

		/**
		 * True only when the customer packs for auto load, its load optimiser document setting is
		 * 1, and the product on the first packing note line has a nonzero max cart quantity and
		 * packing group. Only the first line is checked, and an empty, non-null line list makes
		 * get(0) throw.
		 */
		private boolean isPackingNoteLoadOpt(PackingNote pn) {
			return pn.getCustomer().isAutoLoadPacking() && (pn.getCustomer().getPrintLoadOptimizerDocument() == 1) && pn.getAllPackingNoteLines() != null
					&& ((PackingNoteLine) pn.getAllPackingNoteLines().get(0)).getProduct().getMaxCartQty() != 0
					&& ((PackingNoteLine) pn.getAllPackingNoteLines().get(0)).getProduct().getPackingGroup() != 0;
		}

		/**
		 * The caller has already split the notes by the customer's load optimiser document
		 * setting, and the correction tickets of the two groups print as separate runs. Other
		 * customers get packing notes below status 20 and delivery notes from 20 up. Load
		 * optimiser customers get airplane pack tags and airplane tags for the same two status
		 * ranges.
		 */
		void printPackingNotesSRD(Language language, List<PackingNote> loadOptimizerCustomersPackingNotes, List<PackingNote> nonloadOptimizerCustomersPackingNotes)
				throws Exception {
			List<PackingNote> correctionTicketsLoadOpt = loadOptimizerCustomersPackingNotes.stream().filter(pn -> pn.getOrigin() == 3).collect(Collectors.toList());
			printPackingNotesList(correctionTicketsLoadOpt, "CorrectionTicket.rpt", language);

			List<PackingNote> correctionTicketsNoLoadOpt = nonloadOptimizerCustomersPackingNotes.stream().filter(pn -> pn.getOrigin() == 3).collect(Collectors.toList());
			printPackingNotesList(correctionTicketsNoLoadOpt, "CorrectionTicket.rpt", language);

			List<PackingNote> notesToProcess = nonloadOptimizerCustomersPackingNotes.stream().filter(pn -> pn.getOrigin() != 3 && isPackingNoteStatus(pn))
					.collect(Collectors.toList());
			printPackingNotesList(notesToProcess, "Packingnote.rpt", language);

			List<PackingNote> deliveryNotesToProcess = nonloadOptimizerCustomersPackingNotes.stream().filter(pn -> pn.getOrigin() != 3 && isDeliveryNoteStatus(pn))
					.collect(Collectors.toList());
			printPackingNotesList(deliveryNotesToProcess, "DeliveryNote.rpt", language);

			List<PackingNote> airPlanPackTagToProcess = loadOptimizerCustomersPackingNotes.stream().filter(pn -> pn.getOrigin() != 3 && isPackingNoteStatus(pn))
					.collect(Collectors.toList());
			printPackingNotesList(airPlanPackTagToProcess, "AirplanePackTag.rpt", language);

			List<PackingNote> airPlanTagToProcess = loadOptimizerCustomersPackingNotes.stream().filter(pn -> pn.getOrigin() != 3 && isDeliveryNoteStatus(pn))
					.collect(Collectors.toList());
			printPackingNotesList(airPlanTagToProcess, "AirplaneTag.rpt", language);
		}

		/**
		 * A note is included when its route prints per customer and either its customer wants bulk
		 * put-up notes or the note has lines that are not bulk. Wiper notes are set aside for a
		 * separate sticker print. Other notes need the workstation's print and processing setting
		 * to be 1, and a delivery-status note also needs a customer that does not suppress
		 * delivery notes. A new print run starts whenever the language code changes.
		 */
		private void printPackingNotesList(List<PackingNote> notes, String reportName, Language language) throws Exception {
			List<ReportParam> parameters = new ArrayList<ReportParam>();
			ReportParam rp = null;

			ReportEngineNew ren = new ReportEngineNew(reportName);
			PackingNote pn = null;
			boolean atLeastOne = false;

			ArrayList wiperNotes = new ArrayList();

			// Sequence numbers are computed in the incoming order, before any sorting; only the
			// packing note and airplane pack tag reports use them.
			HashMap<Long, Integer> noteTotalPerDepartment = this.calculateSequencePerDepartment(notes);

			String prevLanguageCode = "";

			// group the notes per customer language so each language gets its own print run
			if ("DeliveryNote.rpt".equals(reportName) || "CorrectionTicket.rpt".equals(reportName)) {
				// Sorting by customer language keeps each language together, so the change check
				// below makes one run per language. A failed lookup sorts as an empty code, ahead
				// of all others.
				notes.sort(Comparator.comparing(note -> {
					try {
						Language lang = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getLanguageForCustomer(note.getCustomer().getID());

						return (lang != null ? lang.getCode() : "");
					} catch (Exception e) {
						return "";
					}
				}));
			}

			for (Iterator<PackingNote> iterator = notes.iterator(); iterator.hasNext();) {
				pn = iterator.next();

				// For these two reports each customer's language replaces the one passed in, and
				// that also sets the language of the container stickers printed for the note.
				if ("DeliveryNote.rpt".equals(reportName) || "CorrectionTicket.rpt".equals(reportName)) {
					language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getLanguageForCustomer(pn.getCustomer().getID());
				}
				// On a change of code, the parameters collected so far print under the previous
				// code and collection restarts. For codes A, A, B the first run holds two notes,
				// and the final run after the loop holds one.
				if (!(prevLanguageCode.equals(language.getCode()))) {
					if (!prevLanguageCode.isEmpty() && atLeastOne) {
						this.setReportParameters(parameters, ren, prevLanguageCode);
						parameters.clear();
						PrintingEngineManager.getInstance().printPreview(ren);
						atLeastOne = false;
					}
					prevLanguageCode = language.getCode();
				}
				if (pn.getRoute().getPutUpReportPerCustomer() > 0) {
					boolean notOnlyBulkLines = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).hasAnyLinesNotBulk(pn.getID());

					// A zero bulk put-up count requires at least one line that is not bulk, which
					// the server checks per note. A positive count always qualifies.
					if ((pn.getCustomer().getDelnoteForBulkputupItems() == 0 && notOnlyBulkLines) || (pn.getCustomer().getDelnoteForBulkputupItems() > 0)) {
						boolean isDeliveryNote = this.isDeliveryNoteStatus(pn);
						if (this.isWiper(pn)) {
							if (!wiperNotes.contains(pn.getID())) {
								wiperNotes.add(pn.getID());
							}
						} else if ((pn != null) && (ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() == 1)
								&& (!isDeliveryNote || !pn.getCustomer().isSuppressPrintDelNote())) {
							rp = new ReportParam(pn.getNoteNumber());
							rp.setStringValue(language.getCode());
							// Number1 carries the note's sequence within its department and
							// Number2 the department's total, both set by
							// calculateSequencePerDepartment.
							if ("Packingnote.rpt".equals(reportName) || "AirplanePackTag.rpt".equals(reportName)) {
								rp.setNumber1Value(pn.getNoOfInvoiceHeaderIds());
								rp.setNumber2Value(noteTotalPerDepartment.get(pn.getDepartment().getID()));
							}
							parameters.add(rp);
							atLeastOne = true;
						}
					}
				}
				// Container stickers follow every note of the packing and delivery note reports,
				// whether or not the note was added to the run.
				if ("Packingnote.rpt".equals(reportName) || "DeliveryNote.rpt".equals(reportName)) {
					printContainerStickerAfterEachPN(language, pn.getID());
				}
			}
			// Prints the last language group, which the change check inside the loop never
			// flushes.
			if (atLeastOne && ((ren.getReportFileName() != null) && !"".equals(ren.getReportFileName().trim()))) {
				this.setReportParameters(parameters, ren, String.valueOf(language.getCode()));
				parameters.clear();
				PrintingEngineManager.getInstance().printPreview(ren);
			}
			// Wiper notes print as stickers in one batch after the documents, each id only once.
			if ((wiperNotes != null) && !wiperNotes.isEmpty()) {
				PrintWiperSticker pws = new PrintWiperSticker(getDialogInfo());
				pws.printStickers(wiperNotes, true);
			}
		}

		/**
		 * Sets the fixed flags and the language code for one print run, stores the collected
		 * parameters on the server and passes the new run id to the report. It is called once per
		 * language group.
		 */
		private void setReportParameters(List<ReportParam> parameters, ReportEngineNew ren, String languageCode) throws ServerArchipelException {
			ren.setParameter("{?REPRINT}", "false");
			ren.setParameter("{?PARAM_EXCLUDEBULKPUTUP}", "true");
			ren.setParameter("{?PARAM_FILTER_ON_CUST_LANGUAGECODE}", "false");
			ren.setParameter("{?PARAM_LANGUAGECODE}", languageCode);
			long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
			ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
		}

		/**
		 * Asks the server only when wiper stickers were chosen in actionOk. A failed check is
		 * logged and counts as not a wiper, so the note goes through the normal document rules.
		 */
		private boolean isWiper(PackingNote pn) {
			boolean isWiper = false;
			if (printStickers) {
				try {
					isWiper = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).packingNoteContainsWiperBox(pn.getID());
				} catch (Exception ex) {
					ExceptionHandler.handleWithLogOnly(ex, "");
					isWiper = false;
				}
			}

			return isWiper;
		}

		/**
		 * Prints all bag tags in one run of the packing note report. Each tag adds one parameter
		 * holding the note number, the tag's primary id, and Y or N for an extra bag. An empty
		 * list prints nothing.
		 */
		private void printBagTagsList(List<BagTag> bagTagList, Language language) throws Exception {
			List<ReportParam> parameters = new ArrayList<ReportParam>();
			ReportParam rp = null;

			Iterator it = bagTagList.iterator();
			ReportEngineNew ren = new ReportEngineNew("Packingnote.rpt");
			boolean atLeastOne = false;
			BagTag bt = null;

			long prevDeliveryPointID = -1;

			while (it.hasNext()) {
				atLeastOne = true;
				bt = (BagTag) it.next();
				if (prevDeliveryPointID != bt.getPackingNote().getDeliveryPoint().getID()) {
					prevDeliveryPointID = bt.getPackingNote().getDeliveryPoint().getID();
				}
				rp = new ReportParam(bt.getPackingNote().getNoteNumber());
				parameters.add(rp);
				rp.setStringValue(bt.getPrimaryID());
				rp.setStringValue2(bt.isExtraBag() ? "Y" : "N");
			}

			ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(language.getCode()));

			if (atLeastOne && ((ren.getReportFileName() != null) && !"".equals(ren.getReportFileName().trim()))) {
				long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
				ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
				parameters.clear();
				PrintingEngineManager.getInstance().printPreview(ren);
			}
		}

		/**
		 * Reloads the note and prints its transport labels in advance only when all of these hold:
		 * the module is present, the workstation container sticker setting is on, the checkbox was
		 * created and is ticked, the distribution point has at least one label, the route prints
		 * transport labels, and isPrintAllowed holds. The label count comes from the distribution
		 * point.
		 */
		private void printContainerStickerAfterEachPN(Language language, long pnID) throws Exception {
			if (hasPrintTransportLabelsInAdvance) {
				PackingNote pn = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(pnID, PackingNote.class);
				if (ABSSettings.getWorkstationSettings().isPrintContainerSticker() && (cbPrintContainerStickers != null) && cbPrintContainerStickers.isSelected() && (pn.getDistributionPoint() != null)
						&& pn.getDistributionPoint().getNoOfTransportLabels() > 0 && pn.getRoute().isPrintTransportLabels() && isPrintAllowed()) {
					PrintContainerStickersForm.printContainerStickerInAdvance(getDialogInfo(), true, pn.getDistributionPoint().getNoOfTransportLabels(), pn.getID(), language, getDialogName());
				}
			}
		}

		/**
		 * Numbers the notes within each department in list order, writes that number to each note
		 * as noOfInvoiceHeaderIds, and returns the final count per department id. For departments
		 * A, B, A the notes get 1, 1, 2 and the map holds A=2 and B=1.
		 */
		private HashMap<Long, Integer> calculateSequencePerDepartment(List<PackingNote> notes) {
			HashMap<Long, Integer> map = new HashMap<Long, Integer>();
			PackingNote pn = null;
			int prio = 0;
			long departmentID = 0;
			for (int i = 0; i < notes.size(); i++) {
				pn = notes.get(i);
				departmentID = pn.getDepartment().getID();
				if (map.get(departmentID) != null) {
					prio = map.get(departmentID);
					prio = prio + 1;
					pn.setNoOfInvoiceHeaderIds(prio);
					map.put(departmentID, prio);
				} else {
					map.put(departmentID, 1);
					pn.setNoOfInvoiceHeaderIds(1);
				}
			}
			return map;
		}
	}

}
