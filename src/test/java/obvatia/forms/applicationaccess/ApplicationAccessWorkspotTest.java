package obvatia.forms.applicationaccess;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static obvatia.ClientTestSupport.choose;
import static obvatia.ClientTestSupport.click;
import static obvatia.ClientTestSupport.closeScreen;
import static obvatia.ClientTestSupport.columnTexts;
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

import obvatia.bl.applicationaccess.ATableList;
import obvatia.forms.plant.PlantComboBox;
import obvatia.models.applicationaccess.AuditTrailingOptionsTableModel;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSTextArea;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.JDataEntryPanel;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSExitButton;
import obvatia.swing.button.JABSModifyButton;
import obvatia.swing.button.JABSSaveButton;

import java.awt.Rectangle;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * Application access screens opened from the main window's menu: two processes scheduled for the plant, a table of the plant
 * configured for purging, a table put under audit trailing and a user defined report, each listed after its screen is reopened;
 * an EDI log message listed and opened. Needs a display (xvfb-run).
 */
class ApplicationAccessWorkspotTest {

	/**
	 * Static, because the BeforeAll and AfterAll methods that start and stop it are static.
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

	@Test
	void configuresATableOfThePlantForPurging() throws Exception {
		PurgePlantConfigTable table = (PurgePlantConfigTable) openScreen("PurgePlantConfigTable");
		press(findByClass(table, JABSAddButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		choose(findByClass(dialog, JABSComboBox.class), "SCANLOG");
		press(findByClass(dialog, JABSSaveButton.class));
		// Closing before reopening makes the new screen load its rows again.
		closeScreen();

		PurgePlantConfigTable reopened = (PurgePlantConfigTable) openScreen("PurgePlantConfigTable");
		// onEdt reads Swing state on the event dispatch thread. Exactly one row is expected, so
		// the purge configuration must hold no other table beforehand.
		assertEquals(List.of("SCANLOG"), onEdt(() -> columnTexts(reopened.getTable(), 0)));
	}

	@Test
	void schedulesTwoProcessesOfThePlant() throws Exception {
		// Each process is added through its own opening of the screen, in addProcess.
		addProcess("Purge", "Daily");
		addProcess("Invoice run", "Every5 minutes");

		PlantProcessTable reopened = (PlantProcessTable) openScreen("PlantProcess");
		choose(findByClass(reopened, PlantComboBox.class), "P1");
		// Sorted, so the check does not depend on the order in which the table lists its rows.
		assertEquals(List.of("Invoice run", "Purge"), onEdt(() -> columnTexts(reopened.getTable(), 0).stream().sorted().toList()));
	}

	/** Plant processes > plant P1 > Add: the process, its frequency and the application servers, saved. */
	private static void addProcess(String process, String frequency) throws Exception {
		PlantProcessTable table = (PlantProcessTable) openScreen("PlantProcess");
		// The plant is chosen before Add, and the later assertion lists the processes under plant
		// P1.
		choose(findByClass(table, PlantComboBox.class), "P1");
		press(findByClass(table, JABSAddButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		choose(findByClass(dialog, ProcessComboBox.class), process);
		// Found by its label, since several combo boxes in the dialog share the same class.
		choose((JABSComboBox) findByLabel(dialog, "Frequency"), frequency);
		choose(findByClass(dialog, AppServerClusterComboBox.class), "APP1");
		press(findByClass(dialog, JABSSaveButton.class));
		closeScreen();
	}

	@Test
	void addsAUserDefinedReport() throws Exception {
		UserDefinedReportTable table = (UserDefinedReportTable) openScreen("UserDefinedReportTable");
		press(findByClass(table, JABSAddButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		type((JTextComponent) findByLabel(dialog, "Description"), "Stock list");
		type((JTextComponent) findByLabel(dialog, "File name (.rpt)"), "StockList.rpt");
		choose(findByClass(dialog, ReportServerClusterComboBox.class), "Report servers");
		press(findByClass(dialog, JABSSaveButton.class));
		closeScreen();

		UserDefinedReportTable reopened = (UserDefinedReportTable) openScreen("UserDefinedReportTable");
		// Column 1 holds the file name; the typed description is not checked.
		assertEquals(List.of("StockList.rpt"), onEdt(() -> columnTexts(reopened.getTable(), 1)));
	}

	@Test
	void putsATableUnderAuditTrailing() throws Exception {
		JDataEntryPanel<?> panel = (JDataEntryPanel<?>) openScreen("AuditTrailingOptions");
		// This screen is a data entry panel, so its add and save buttons come from the tool bar
		// rather than from a table panel.
		press(toolBarButton(panel, JABSAddButton.class));
		AuditTrailTableComboBox table = findByClass(panel, AuditTrailTableComboBox.class);
		// Polls for at most 50 times 100 ms, 5 seconds. If the combo never enables, choose runs
		// anyway and the test fails there.
		for (int i = 0; i < 50 && !onEdt(table::isEnabled); i++) {
			Thread.sleep(100); // the add mode enables the table name after the button's action
		}
		choose(table, "ARTRANSACTION");
		press(toolBarButton(panel, JABSSaveButton.class));
		closeScreen();

		JDataEntryPanel<?> again = (JDataEntryPanel<?>) openScreen("AuditTrailingOptions");
		// The exact class check skips subclasses such as AuditTrailTableComboBox, leaving the
		// plain combo that lists the audited tables.
		JComboBox<?> records = findAllByClass(again, JComboBox.class).stream().filter(c -> c.getClass() == JComboBox.class).findFirst().orElseThrow();
		assertEquals(List.of("ARTRANSACTION"), onEdt(() -> IntStream.range(0, records.getItemCount())
				.mapToObj(i -> ((ATableList) records.getItemAt(i)).getTablename()).toList()));
	}

	/** The seed holds one EDI message, as the EDI interface writes them. */
	@Test
	void listsAnEDILogMessageAndOpensIt() throws Exception {
		EDILogMessageTable table = (EDILogMessageTable) openScreen("EDILogMessage");
		assertEquals(List.of("INVOIC"), onEdt(() -> columnTexts(table.getTable(), 0)));
		// Row 0 is selected by a click on its cell before Modify, so the dialog opens that
		// message. The cell rectangle is computed on the event dispatch thread.
		click(table.getTable(), onEdt(() -> new Rectangle(table.getTable().getCellRect(0, 0, false))));
		press(findByClass(table, JABSModifyButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		JEDILogMessage message = findByClass(dialog, JEDILogMessage.class);
		assertEquals("Customer 9999 unknown", onEdt(() -> findByClass(message, JABSTextArea.class).getText()));
		press(findByClass(dialog, JABSExitButton.class));
		closeScreen();
	}

	/** Each column of the audit options grid offers to filter the field that it shows. */
	@Test
	void filtersEachAuditOptionsColumnOnItsOwnField() throws Exception {
		// Columns without a property are skipped. Collectors.toMap would throw if two remaining
		// columns had the same name.
		AuditTrailingOptionsTableModel model = onEdt(AuditTrailingOptionsTableModel::new);
		Map<String, String> fields = IntStream.range(0, model.getColumnCount()).filter(c -> model.getColumnProperty(c) != null).boxed()
				.collect(Collectors.toMap(model::getColumnName, model::getColumnProperty));
		// Keyed by column header text, so each header is checked against the field its column
		// filters.
		assertEquals(ATableList.DAYS_TO_KEEP, fields.get("Days"));
		assertEquals(ATableList.AUDIT_DELETE, fields.get("Delete"));
	}
}
