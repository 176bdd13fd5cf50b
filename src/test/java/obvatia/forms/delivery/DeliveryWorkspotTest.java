/*
 * Works the Delivery workspot's screens against one application server and main window started for
 * the class. Each job is verified both on screen and through the delivery and customer managers.
 * Most tests open a screen by name, fill it through the ClientTestSupport helpers and save, then
 * reopen or search and check that the record comes back. Three private helpers serve them: editor
 * reaches the text field inside a search field, chooseLinenRoom picks 1001's department and point
 * on the variations screen, and closeScreenAnsweringNotPrinted closes a tab that asks a question
 * on close. The sticker test instead binds a recording report server in a new RMI registry, points
 * the printing engine at its port and inspects the request it receives.
 */
package obvatia.forms.delivery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static obvatia.ClientTestSupport.choose;
import static obvatia.ClientTestSupport.click;
import static obvatia.ClientTestSupport.closeScreen;
import static obvatia.ClientTestSupport.columnTexts;
import static obvatia.ClientTestSupport.enter;
import static obvatia.ClientTestSupport.findAllByClass;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.findByLabel;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.openScreen;
import static obvatia.ClientTestSupport.press;
import static obvatia.ClientTestSupport.startMainWindow;
import static obvatia.ClientTestSupport.toolBarButton;
import static obvatia.ClientTestSupport.type;
import static obvatia.ClientTestSupport.waitForDataEntryDialog;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Language;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.bl.delivery.ContainerType;
import obvatia.bl.delivery.ExchangeCart;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.DeliveryVariations;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.PackingNoteContainer;
import obvatia.bl.delivery.WeighingTicket;
import obvatia.forms.MainFrame;
import obvatia.forms.customer.DepartmentComboBox;
import obvatia.forms.customer.DistributionPointComboBox;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.JABSProductSearchField;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.forms.product.WeighingCategoryComboBox;
import obvatia.forms.scan.ScansAndCountsTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSearchField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSExitButton;
import obvatia.swing.button.JABSModifyButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.swing.button.JABSSaveButton;
import obvatia.util.SelectionCriteria;

import java.awt.Container;
import java.awt.Window;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;
import java.util.Objects;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import reportserver.ReportServerStandIn;
import standin.appserver.StandInAppServer;

/**
 * Jobs of the Delivery workspot, each on its screen opened from the main window's menu: correction
 * tickets of weights (with a line, also opened in Maintain weighing tickets) and of quantities made and found again by their number, a delivery variation
 * added for a distribution point chosen by customer and listed again under that point alone; a bag tag found by its primary ID and opened; a bin note added to a bulk note and listed under it again; delivery notes generated from Scans and counts on a typed date; a customer's container stickers printed in its language. Needs a display (xvfb-run).
 */
class DeliveryWorkspotTest {

	/**
	 * Started once by login and stopped once by stop, so every test here runs against the same
	 * server and main window.
	 */
	private static StandInAppServer server;

	@BeforeAll
	static void login() throws Exception {
		server = startMainWindow();
	}

	@AfterAll
	static void stop() throws Exception {
		server.stop();
	}

	/**
	 * The search field's editor component is cast to JTextField so enter can type into it; a field
	 * with any other editor makes the cast throw ClassCastException.
	 */
	private static JTextField editor(JABSSearchField field) {
		return (JTextField) field.getEditor().getEditorComponent();
	}

	@Test
	void weightCorrectionIsFoundAgainByItsNumber() throws Exception {
		CorrectionTicketWeightForm form = (CorrectionTicketWeightForm) openScreen("CorrectionTicketWeightForm");
		press(toolBarButton(form, JABSAddButton.class));
		enter(editor(form.presentation.srfCustomer), "1001");
		// a line of 25 kg soiled linen of Ward A
		press(findByClass(findByClass(form, CorrectionWeighingTicketLineTable.class), JABSAddButton.class));
		JDataEntryDialog<?> line = waitForDataEntryDialog();
		choose(findByClass(line, DepartmentComboBox.class), "Ward A");
		choose(findByClass(line, WeighingCategoryComboBox.class), "SOIL");
		type(findByClass(line, JABSRealTextField.class), "25");
		press(findByClass(line, JABSSaveButton.class));
		press(toolBarButton(form, JABSSaveButton.class));
		assertEquals(3, onEdt(form::getMode));

		// Only tickets with the weight-correction origin are counted, so tickets of other origins
		// are ignored; exactly one must be found.
		List<WeighingTicket> tickets = ProxyAppServer.getInstance().getDeliveryMgr(null).genericGetAll(new SelectionCriteria(), WeighingTicket.class)
				.stream().filter(t -> t.getOrigin() == WeighingTicket.ORIGIN_WEIGHT_CORRECTION).toList();
		assertEquals(1, tickets.size());
		WeighingTicket ticket = tickets.get(0);
		// processed here, where the searches look for it
		assertEquals(ABSSettings.getCurrentBusinessUnit().getID(), ticket.getProcessBU().getID());
		// A number above zero shows the ticket was numbered on save, and the form's number field
		// must show that same number.
		assertTrue(ticket.getTicketNumber() > 0);
		assertEquals(String.valueOf(ticket.getTicketNumber()), onEdt(() -> editor(form.presentation.srfNumber).getText()));

		// Closing this ticket asks Not printed, so the helper that answers it is used instead of
		// closeScreen.
		closeScreenAnsweringNotPrinted();
		CorrectionTicketWeightForm reopened = (CorrectionTicketWeightForm) openScreen("CorrectionTicketWeightForm");
		// Typing the number loads the ticket; the same ID, customer 1001 and one line show the
		// stored record came back with its line.
		enter(editor(reopened.presentation.srfNumber), String.valueOf(ticket.getTicketNumber()));
		assertEquals(ticket.getID(), onEdt(() -> reopened.presentation.getCurrentObject().getID()));
		assertEquals(1001, onEdt(() -> reopened.presentation.srfCustomer.getSelectedCustomer().getNumber()));
		assertEquals(1, onEdt(() -> findByClass(reopened, CorrectionWeighingTicketLineTable.class).getTableModel().getRowCount()));

		// listed in Maintain weighing tickets, where it opens with its line
		closeScreenAnsweringNotPrinted();
		Container maintain = (Container) openScreen("MaintainWeighingTickets");
		// The Search button is found by its text among the screen's JABSButtons, and orElseThrow
		// fails the test if no button has that text.
		press(onEdt(() -> findAllByClass(maintain, JABSButton.class).stream().filter(b -> "Search".equals(b.getText())).findFirst().orElseThrow()));
		WeighingTicketsTable grid = findByClass(maintain, WeighingTicketsTable.class);
		onEdt(() -> {
			// The ticket's row is found by its number in column 0; a missing number gives -1, on
			// which setRowSelectionInterval throws IllegalArgumentException and the test fails.
			int row = columnTexts(grid.getTable(), 0).indexOf(String.valueOf(ticket.getTicketNumber()));
			grid.getTable().setRowSelectionInterval(row, row);
			return null;
		});
		press(findByClass(grid, JABSModifyButton.class));
		JDataEntryDialog<?> shown = waitForDataEntryDialog();
		// The table panel of the opened dialog must list the ticket's single line.
		assertEquals(1, onEdt(() -> findByClass(shown, JABSTablePanel.class).getTableModel().getRowCount()));
		closeScreen();
	}

	@Test
	void quantityCorrectionIsMadeAndFoundAgainByItsNumber() throws Exception {
		CorrectionTicketQuantityForm form = (CorrectionTicketQuantityForm) openScreen("CorrectionTicketQuantityForm");
		JCorrectionTicket ticketForm = (JCorrectionTicket) form.getPresentationObject();
		press(toolBarButton(form, JABSAddButton.class));
		enter(editor(ticketForm.srfCustomer), "1001");
		choose(findByClass(ticketForm, DepartmentComboBox.class), "Ward A");
		choose(ticketForm.cmbDistributionPoint, "Ward A linen room");
		// a weighing of the customer's soiled linen: 20 kg gross, 2 kg tare
		press(findByClass(findByClass(ticketForm, PackingNoteContainerTable.class), JABSAddButton.class));
		JDataEntryDialog<?> weighing = waitForDataEntryDialog();
		choose(findByClass(weighing, WeighingCategoryComboBox.class), "SOIL");
		List<JABSRealTextField> weights = findAllByClass(weighing, JABSRealTextField.class);
		// The first real field takes the gross weight and the second the tare, by their order in
		// the dialog.
		type(weights.get(0), "20");
		type(weights.get(1), "2");
		press(findByClass(weighing, JABSSaveButton.class));
		PackingNoteContainerTable weighings = findByClass(ticketForm, PackingNoteContainerTable.class);
		assertEquals(1, onEdt(() -> weighings.getTableModel().getRowCount()));
		PackingNoteContainer weighed = onEdt(() -> (PackingNoteContainer) weighings.getTableModel().getObjectAt(0));
		// Net weight is gross minus tare, 20 - 2 = 18, compared with a tolerance of 0.001.
		assertEquals(18.0, weighed.getGrossWeight() - weighed.getTareWeight(), 0.001);
		press(toolBarButton(form, JABSSaveButton.class));
		assertEquals(3, onEdt(form::getMode));

		// Packing notes are filtered by the correction origin that JCorrectionTicket defines;
		// exactly one must exist.
		List<PackingNote> tickets = ProxyAppServer.getInstance().getDeliveryMgr(null).genericGetAll(new SelectionCriteria(), PackingNote.class)
				.stream().filter(pn -> pn.getOrigin() == JCorrectionTicket.ORIGIN_CORRECTION).toList();
		assertEquals(1, tickets.size());
		PackingNote ticket = tickets.get(0);
		assertTrue(ticket.getNoteNumber() > 0);
		assertEquals(String.valueOf(ticket.getNoteNumber()), onEdt(() -> editor(ticketForm.srfNumber).getText()));

		closeScreen();
		CorrectionTicketQuantityForm reopened = (CorrectionTicketQuantityForm) openScreen("CorrectionTicketQuantityForm");
		JCorrectionTicket shown = (JCorrectionTicket) reopened.getPresentationObject();
		// Entering the note number loads it again, and the ID, customer and one weighing row must
		// match what was saved.
		enter(editor(shown.srfNumber), String.valueOf(ticket.getNoteNumber()));
		assertEquals(ticket.getID(), onEdt(() -> shown.getCurrentObject().getID()));
		assertEquals(1001, onEdt(() -> shown.srfCustomer.getSelectedCustomer().getNumber()));
		PackingNoteContainerTable stored = findByClass(shown, PackingNoteContainerTable.class);
		assertEquals(1, onEdt(() -> stored.getTableModel().getRowCount()));
	}

	@Test
	void deliveryVariationIsAddedForADistributionPointAndListedAgain() throws Exception {
		// a second point of Ward A, the store room, with a variation of its own
		DistributionPoint storeRoom = new DistributionPoint();
		// The store room sits under department 490 as point number 2; its ID from genericCreate is
		// set on it before the variation references it.
		storeRoom.setDepartment(ProxyAppServer.getInstance().getCustomerMgr(null).genericLoad(490, Department.class));
		storeRoom.setDistributionPointNumber(2);
		storeRoom.setDescription("Ward A store room");
		storeRoom.setActive(true);
		storeRoom.setID(ProxyAppServer.getInstance().getCustomerMgr(null).genericCreate(storeRoom));
		DeliveryVariations storeRoomVariation = new DeliveryVariations();
		storeRoomVariation.setDistributionPoint(storeRoom);
		storeRoomVariation.setProduct(ProxyAppServer.getInstance().getProductMgr(null).genericLoad(430, Product.class));
		// An amount of 2 is what the final check reads back for the store room.
		storeRoomVariation.setAmount(2);
		ProxyAppServer.getInstance().getDeliveryMgr(null).genericCreate(storeRoomVariation);

		DeliveryVariationsForm form = (DeliveryVariationsForm) openScreen("DeliveryVariationsForm");
		chooseLinenRoom(form.presentation);
		press(findByClass(form.presentation.variationsTable, JABSAddButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		// The product is chosen first, and then size and finishing method, which the combos offer
		// for it.
		enter(editor(findByClass(dialog, JABSProductSearchField.class)), "JACKET");
		choose(findByClass(dialog, SizeDefinitionComboBox.class), "L");
		choose(findByClass(dialog, FinishingMethodComboBox.class), "FOLD");
		// the finishing methods of JACKET alone, with their descriptions
		FinishingMethodComboBox methods = findByClass(dialog, FinishingMethodComboBox.class);
		// Only FinishingMethod items count, each shown as code, a space and the description, and
		// the list must be exactly one entry long.
		assertEquals(List.of("FOLD Folded"), onEdt(() -> IntStream.range(0, methods.getItemCount()).mapToObj(methods::getItemAt).filter(FinishingMethod.class::isInstance)
				.map(fm -> ((FinishingMethod) fm).getCode() + " " + ((FinishingMethod) fm).getDescription()).toList()));
		// An amount of 5 and this delivery date are what the reopened list is checked for.
		type(findByClass(dialog, JABSNumberTextField.class), "5");
		type(findByClass(dialog, JABSDateField.class), JABSDateField.createDateFormat().format(Date.valueOf("2026-12-14")));
		press(findByClass(dialog, JABSSaveButton.class));

		// The check below reads the list from a newly opened screen, not from the one that saved.
		closeScreen();
		DeliveryVariationsForm reopened = (DeliveryVariationsForm) openScreen("DeliveryVariationsForm");
		chooseLinenRoom(reopened.presentation);
		JABSTablePanel variations = reopened.presentation.variationsTable;
		// the linen room's own variations alone (the store room's not among them), the one saved here with its amount and date
		List<DeliveryVariations> listed = onEdt(() -> IntStream.range(0, variations.getTableModel().getRowCount()).mapToObj(r -> (DeliveryVariations) variations.getTableModel().getObjectAt(r)).toList());
		// Any listed variation whose point ID is not 493 survives this filter and fails the
		// empty-list check.
		assertEquals(List.of(), listed.stream().filter(v -> v.getDistributionPoint().getID() != 493).toList());
		assertTrue(listed.stream().anyMatch(v -> "JACKET".equals(v.getProduct().getCode()) && v.getAmount() == 5 && Date.valueOf("2026-12-14").equals(v.getDeliveryDate())));
		// After switching to the store room, its single variation must be listed alone, formatted
		// as code and amount.
		choose(reopened.presentation.cmbDistributionPoint, "Ward A store room");
		assertEquals(List.of("JACKET 2"), onEdt(() -> IntStream.range(0, variations.getTableModel().getRowCount()).mapToObj(r -> (DeliveryVariations) variations.getTableModel().getObjectAt(r))
				.map(v -> v.getProduct().getCode() + " " + v.getAmount()).toList()));
	}

	/** A TROUSERS variation of the linen room, added from its packing note's Outstanding tab: the note gets a line ordering it. */
	@Test
	void outstandingVariationIsAddedToThePackingNote() throws Exception {
		DeliveryVariationsForm form = (DeliveryVariationsForm) openScreen("DeliveryVariationsForm");
		chooseLinenRoom(form.presentation);
		press(findByClass(form.presentation.variationsTable, JABSAddButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		// TROUSERS in size M, amount 3, on the same delivery date as the jacket variation.
		enter(editor(findByClass(dialog, JABSProductSearchField.class)), "TROUSERS");
		choose(findByClass(dialog, SizeDefinitionComboBox.class), "M");
		choose(findByClass(dialog, FinishingMethodComboBox.class), "FOLD");
		type(findByClass(dialog, JABSNumberTextField.class), "3");
		type(findByClass(dialog, JABSDateField.class), JABSDateField.createDateFormat().format(Date.valueOf("2026-12-14")));
		press(findByClass(dialog, JABSSaveButton.class));
		closeScreen();

		// the linen room's packing note 1 of that day: its Outstanding tab lists the variation marked
		JDeliveryNote note = (JDeliveryNote) ((DeliveryNoteForm) openScreen("DeliveryNote")).getPresentationObject();
		enter(editor(note.getSrfNumber()), "1");
		DeliveryNoteOutstandingVariationsTable outstanding = findByClass(note, DeliveryNoteOutstandingVariationsTable.class);
		// The outstanding table's parent is cast to JTabbedPane, so the table must sit directly in
		// a tab; that tab is clicked at the bounds the pane reports before the add button is
		// pressed.
		JTabbedPane tabs = (JTabbedPane) outstanding.getParent();
		click(tabs, onEdt(() -> tabs.getBoundsAt(tabs.indexOfComponent(outstanding))));
		press(outstanding.btnAddToDeliveryNote);
		JTable lines = note.getDeliveryNoteLinesTable().getTable();
		// Column 0 and column 4 of each line are joined, and lines of other products are filtered
		// out, so exactly one TROUSERS line with 3 must remain.
		assertEquals(List.of("TROUSERS 3"), onEdt(() -> IntStream.range(0, lines.getRowCount()).mapToObj(r -> lines.getValueAt(r, 0) + " " + lines.getValueAt(r, 4))
				.filter(line -> line.startsWith("TROUSERS")).toList()));
		closeScreen();
	}

	@Test
	void bagTagIsFoundByItsPrimaryIdAndOpened() throws Exception {
		Container control = (Container) openScreen("BagTagStatusControl");
		// The search field is found by its label text, and Search is found by its button text.
		type((JTextComponent) findByLabel(control, "Primary id"), "BT0001");
		press(onEdt(() -> findAllByClass(control, JABSButton.class).stream().filter(b -> "Search".equals(b.getText())).findFirst().orElseThrow()));
		BagTagStatusControlTable tags = findByClass(control, BagTagStatusControlTable.class);
		// The search must return exactly one row, BT0001, which is then selected so that Modify
		// opens it.
		assertEquals(List.of("BT0001"), onEdt(() -> columnTexts(tags.getTable(), 0)));
		onEdt(() -> {
			tags.getTable().setRowSelectionInterval(0, 0);
			return null;
		});
		press(findByClass(tags, JABSModifyButton.class));
		JDataEntryDialog<?> shown = waitForDataEntryDialog();
		// The first redisplay field of the opened dialog must contain the primary ID.
		assertTrue(onEdt(() -> findAllByClass(shown, JABSRedisplayField.class).get(0).getText()).contains("BT0001"));
		closeScreen();
	}

	@Test
	void binNoteOfTheBulkNoteIsListedAgain() throws Exception {
		Container bulk = (Container) openScreen("BulkDeliveryNote");
		// the seeded bulk note 2 of 1001
		enter(editor(findByClass(bulk, JABSPackingNoteSearchField.class)), "2");
		press(findByClass(findByClass(bulk, BinDeliveryNotesTable.class), JABSAddButton.class));
		JDataEntryDialog<?> bin = waitForDataEntryDialog();
		// the bin note takes the customer's first weighing category, and is saved with it
		press(findByClass(bin, JABSSaveButton.class));
		closeScreen();

		Container reopened = (Container) openScreen("BulkDeliveryNote");
		enter(editor(findByClass(reopened, JABSPackingNoteSearchField.class)), "2");
		// A count of exactly 1 requires that the bulk note had no bin note before this test added
		// one.
		assertEquals(1, onEdt(() -> findByClass(reopened, BinDeliveryNotesTable.class).getTableModel().getRowCount()));
		closeScreen();
	}

	/** The packing note that packing 1001's exchange cart makes: the Delivery note screen lists its lines, ordered as the point's rental quantity, none delivered yet. */
	@Test
	void linesOfAPackedCartsNoteAreListed() throws Exception {
		ContainerType type = new ContainerType(); // as Delivery > Container types saves it
		type.setCode("CART9");
		type.setActive(true);
		// Each ID returned by genericCreate is set back on its object, so the cart can reference
		// the type and be packed with its own ID.
		type.setID(ProxyAppServer.getInstance().getDeliveryMgr(null).genericCreate(type));
		ExchangeCart cart = new ExchangeCart(); // as Customer > Exchange carts saves it under 1001's linen room
		cart.setPrimaryID("30000009");
		cart.setContainerType(type);
		cart.setDistributionPoint(ProxyAppServer.getInstance().getCustomerMgr(null).genericLoad(493, DistributionPoint.class));
		cart.setID(ProxyAppServer.getInstance().getDeliveryMgr(null).genericCreate(cart));
		// as the exchange cart packing app packs it
		long number = ProxyAppServer.getInstance().getDeliveryMgr(null).processExchangeCartForPacking(ABSSettings.getCurrentBusinessUnit().getPlant().getID(), cart).getNoteNumber();

		DeliveryNoteForm form = (DeliveryNoteForm) openScreen("DeliveryNote");
		JDeliveryNote note = (JDeliveryNote) form.getPresentationObject();
		// The note number that processExchangeCartForPacking returned for the current business
		// unit's plant is typed here to load that packing note.
		enter(editor(note.getSrfNumber()), String.valueOf(number));
		// Exactly one line may be listed; in JACKET 10 0 10, nothing has been delivered, so the
		// whole 10 remains as balance.
		JTable lines = note.getDeliveryNoteLinesTable().getTable();
		// product, ordered, delivered, balance
		assertEquals(List.of("JACKET 10 0 10"), onEdt(() -> IntStream.range(0, lines.getRowCount()).mapToObj(r -> lines.getValueAt(r, 0) + " " + lines.getValueAt(r, 4) + " " + lines.getValueAt(r, 5) + " " + lines.getValueAt(r, 6)).toList()));
		closeScreen();
	}

	/** The linen room's JACKET L on the On site inventory check entry of a day: the product, size and finishing method descriptions are given as their texts. */
	@Test
	void onSiteInventoryListsTheDescriptionsAsText() throws Exception {
		OnSiteInventoryCheckEntryTable screen = (OnSiteInventoryCheckEntryTable) openScreen("OnSiteInventoryCheckEntryTable");
		enter(editor(findByClass(screen, JABSCustomerSearchField.class)), "1001");
		choose(findByClass(screen, DepartmentComboBox.class), "Ward A");
		choose(findByClass(screen, DistributionPointComboBox.class), "Ward A linen room");
		enter(findByClass(screen, JABSDateField.class), JABSDateField.createDateFormat().format(Date.valueOf("2026-12-14")));
		// Columns 1, 3 and 5 of row 0 are compared with plain strings, so they must hold the
		// descriptions as text.
		JTable table = screen.getTable();
		// the row's product, size and finishing method descriptions
		assertEquals(List.of("Work jacket", "Large", "Folded"), onEdt(() -> List.of(table.getModel().getValueAt(0, 1), table.getModel().getValueAt(0, 3), table.getModel().getValueAt(0, 5))));
		closeScreen();
	}

	/** Gen del notes of Scans and counts with no row chosen gives no date: the user types it, and OK takes it. */
	@Test
	void deliveryNotesAreGeneratedOnATypedDateWhenNoRowIsChosen() throws Exception {
		ScansAndCountsTable screen = (ScansAndCountsTable) openScreen("ScansAndCountsTable");
		onEdt(() -> {
			// The selection is cleared first, so Gen del notes runs with no row chosen and no date
			// is filled in.
			screen.getTable().clearSelection();
			return null;
		});
		press(onEdt(() -> findAllByClass(screen, JABSButton.class).stream().filter(b -> "Gen del notes".equals(b.getText())).findFirst().orElseThrow()));
		// The generation form is found by its type among all showing windows; if none is showing,
		// an AssertionError fails the test.
		GenerationDeliveryNotes_ScansAndCountsForm form = onEdt(() -> Arrays.stream(Window.getWindows())
				.filter(w -> w.isShowing() && w instanceof GenerationDeliveryNotes_ScansAndCountsForm).map(GenerationDeliveryNotes_ScansAndCountsForm.class::cast)
				.findFirst().orElseThrow(() -> new AssertionError("no generation of delivery notes")));
		// Today's date, taken from the current time, is typed in the field's own format.
		type(findByClass(form, JABSDateField.class), JABSDateField.createDateFormat().format(new Date(System.currentTimeMillis())));
		press(findByClass(form, JABSOKButton.class));
		// The form no longer showing after OK is the sign that it accepted the typed date.
		assertFalse(onEdt(form::isShowing));
		closeScreen();
	}

	/** Container stickers of a note of customer 1002, whose language is not the workstation's, go to the report server in its language. */
	@Test
	void containerStickersOfACustomerArePrintedInItsLanguage() throws Exception {
		Language dutch = new Language();
		dutch.setCode("NL_BE");
		// The new language's ID is set back so the customer can reference it.
		dutch.setID(ProxyAppServer.getInstance().getCustomerMgr(null).genericCreate(dutch));
		Customer hotel = ProxyAppServer.getInstance().getCustomerMgr(null).genericGetAll(new SelectionCriteria(), Customer.class).stream()
				.filter(c -> c.getNumber() == 1002).findFirst().orElseThrow();
		// The customer's current language is kept so it can be restored after printing.
		Language before = hotel.getLanguage();
		hotel.setLanguage(dutch);
		ProxyAppServer.getInstance().getCustomerMgr(null).genericUpdate(hotel);
		// the report server keeps the requests it renders
		List<Properties> requests = new ArrayList<>();
		// This report server subclass records each request before rendering it as usual into a
		// temporary directory.
		ReportServerStandIn reportServer = new ReportServerStandIn(Files.createTempDirectory("stickers").toFile()) {
			@Override
			public String exportReport(Properties request, String workstationCode, String pdfExportPath) throws IOException {
				requests.add(request);
				return super.exportReport(request, workstationCode, pdfExportPath);
			}
		};
		int port;
		// A ServerSocket on port 0 gets a free port from the system; it is closed at once so the
		// registry can bind that port.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		LocateRegistry.createRegistry(port).rebind("ReportServer", reportServer);
		// The printing engine is pointed at that port, where the recording server is bound under
		// the name ReportServer.
		PrintingEngineManager.getInstance().setReportServerRMIport(port);
		new PrintContainerStickerReport(new DTODialogInfo("MaintainDeliveryNotes", false), "MaintainDeliveryNotes").printContainerStickerReport(hotel.getID(), 1L, 1);
		// The language is put back before the check, so customer 1002 is restored even when the
		// assertion then fails.
		hotel.setLanguage(before);
		ProxyAppServer.getInstance().getCustomerMgr(null).genericUpdate(hotel);
		// Only the first request is checked; if none was rendered, get(0) throws and the test
		// fails.
		assertEquals("NL_BE", requests.get(0).getProperty("{?PARAM_LANGUAGECODE}"));
	}

	/**
	 * The selected screen closed with its tab's close button; a correction ticket with lines that is not printed asks
	 * "Not printed" first, answered Yes (leave it unprinted).
	 */
	private static void closeScreenAnsweringNotPrinted() throws Exception {
		JTabbedPane tabs = MainFrame.getInstance().getTabPanes();
		// The close button is the JButton inside the selected tab's tab component.
		JButton close = findByClass((Container) onEdt(() -> tabs.getTabComponentAt(tabs.getSelectedIndex())), JButton.class);
		// doClick is queued with invokeLater, because the modal JOptionPane it raises would hold a
		// direct caller until answered; this thread stays free to poll for it.
		SwingUtilities.invokeLater(close::doClick);
		JOptionPane question = null;
		// Polls up to 50 times, 100 ms apart, about five seconds in all, for a JOptionPane in any
		// showing dialog.
		for (int wait = 0; wait < 50 && question == null; wait++) {
			Thread.sleep(100);
			question = onEdt(() -> Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && w instanceof JDialog)
					.map(w -> findByClass((JDialog) w, JOptionPane.class)).filter(Objects::nonNull).findFirst().orElse(null));
		}
		// If no question appears, null is compared with Not printed and the test fails there.
		assertEquals("Not printed", question == null ? null : question.getMessage());
		// Copied into an effectively final local so the lambda below can use it.
		JOptionPane asked = question;
		press(onEdt(() -> findAllByClass(asked, JButton.class).stream().filter(b -> "Yes".equals(b.getText())).findFirst().orElseThrow()));
	}

	/** Customer 1001 typed in the (enabled) customer field, then its department and distribution point chosen. */
	private static void chooseLinenRoom(JDeliveryVariations variations) throws Exception {
		// The customer is entered first, then the department and then the distribution point, on
		// the screen's own search field and combos.
		enter(editor(variations.srfCustomer), "1001");
		choose(variations.cmbDepartment, "Ward A");
		choose(variations.cmbDistributionPoint, "Ward A linen room");
	}
}
