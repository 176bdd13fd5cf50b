/*
 * Checks a scanned container code against the server's container data, as either an outscan or an
 * inscan field depending on the type passed in. The constructor loads the container unique-id
 * configurations and switches to this screen's resource bundle. It then resolves four stay ids
 * through the app server and caches which modules are installed. scanPerformed fetches the
 * ContainerScanInfo for the code and runs validateContainerScan, which applies the business-unit
 * rule and then the outscan or inscan rules. It then plays a sound, colours the panels, may notify
 * the parent screen and restarts the timer.
 */
package obvatia.ts.containerscan;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.scan.ContainerScanInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.ScanEvent;
import obvatia.swing.ABSSettings;
import obvatia.ts.fields.IDCodeTS;
import obvatia.ts.pwb.PWBGenericScanPanel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSoundsProvider;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;
import obvatia.util.SoundPlayer;

import java.sql.Date;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.event.ChangeEvent;

public class ContainerIDCodeTS extends IDCodeTS {

	/**
	 * Values for scanFieldType; any other value skips both the outscan and the inscan checks,
	 * leaving only the business-unit check in validateContainerScan.
	 */
	public static final int SCANFIELD_TYPE_OUTSCAN = 1;
	public static final int SCANFIELD_TYPE_INSCAN = 2;

	/**
	 * After scanPerformed this is non-null only when the scan passed validation, so a parent
	 * notified because allowContainerScanned is set still reads null after a failed scan.
	 */
	private ContainerScanInfo containerScanInfo;

	private int scanFieldType;

	/**
	 * Stay ids are set only in the constructor; if a lookup throws, the field keeps its default 0
	 * and the error is only logged.
	 */
	private long stayOutscan;
	private long stayInscan;

	/**
	 * If true, the parent is notified of the scan even when the validation failed.
	 */
	private boolean allowContainerScanned;

	/**
	 * If any of these four flags is set, the outscan duplicate check looks for a processed packing
	 * note instead of comparing today's outscan date.
	 */
	private boolean hasPackingAssistant;
	private boolean hasPackingAssistantAndroid;
	private boolean hasLinenModule;
	private boolean hasExchangeCartAssistant;
	
	/**
	 * Stay id of the buffer zone; containers in this stay cannot be scanned out.
	 */
	private long stayBufferZoneId;
	
	/**
	 * Stay id of the expedition zone.
	 */
	private long stayExpeditionZoneId;

	public ContainerIDCodeTS(DTODialogInfo dlgInfo, int scanfieldType) {
		// Delegates with a default list of five supported serial device codes.
		this(dlgInfo, scanfieldType, new String[] { "BAR", "CHP", "MAT", "SRT", "PRN" });
	}

	public ContainerIDCodeTS(DTODialogInfo dlgInfo, int scanfieldType, String[] supportedSerialDevices) {
		super(dlgInfo, supportedSerialDevices);

		this.scanFieldType = scanfieldType;

		setType(0);
		// Uses the resource bundle inherited from the superclass, because res is replaced only on
		// the next statement.
		idCodeField.setUniqueIdConfigurations(getUniqueIdConfigurations(
				res.getString("msgFailed_to_retrieve")));

		// From here on res is this screen's bundle, which supplies every validation message set in
		// txtError.
		res = ABSResourceBundle.getBundle("TSAppContainerShippingScan_Res");

		// Each stay lookup has its own try block, so one failed lookup does not stop the later
		// ones.
		try {
			stayOutscan = ProxyAppServer.getInstance().getStayID(2, 20, Locale.getDefault());
		} catch (Exception e) {
			ExceptionHandler.handleWithLogOnly(e, "Error getting stay id for stay number 20");
		}

		try {
			stayInscan = ProxyAppServer.getInstance().getStayID(2, 10, Locale.getDefault());
		} catch (Exception e) {
			ExceptionHandler.handleWithLogOnly(e, "Error getting stay id for stay number 10");
		}
		
		try {
			stayBufferZoneId = ProxyAppServer.getInstance().getStayID(2, 55, Locale.getDefault());
		} catch (Exception e) {
			ExceptionHandler.handleWithLogOnly(e, "Error getting stay id for stay number 55");
		}
		
		try {
			stayExpeditionZoneId = ProxyAppServer.getInstance().getStayID(2, 70, Locale.getDefault());
		} catch (Exception e) {
			ExceptionHandler.handleWithLogOnly(e, "Error getting stay id for stay number 70");
		}
		
		hasPackingAssistant = ProxyAppServer.getInstance().hasModule(ABSModules.PACKINGASSISTANT);
		hasPackingAssistantAndroid = ProxyAppServer.getInstance().hasModule(ABSModules.PACKINGASSISTANTANDROID);
		hasLinenModule = ProxyAppServer.getInstance().hasModule(ABSModules.LINEN);
		hasExchangeCartAssistant = ProxyAppServer.getInstance().hasModule(ABSModules.EXCHANGECARTASSISTANT);
	}
	
	/**
	 * Selects container-type configurations with no business unit; on a server error it shows a
	 * dialog and returns the empty list, never null.
	 */
	public static List<UniqueIdConfiguration> getUniqueIdConfigurations(String errorMessage) {
		List<UniqueIdConfiguration> uniqueIdConfigurations = new ArrayList<UniqueIdConfiguration>();

		SelectionCriteria selCrit = new SelectionCriteria();
		selCrit.addCondition("packageType", SelectionCriteria.EQUAL, Integer.valueOf(UniqueIdConfiguration.PACK_CONTAINER), SelectionCriteria.AND);
		selCrit.addCondition("businessUnit", SelectionCriteria.IS_NULL, null, SelectionCriteria.AND);
		try {
			uniqueIdConfigurations = ProxyAppServer.getInstance().getConfigurationMgr(null).getAllUniqueIdConfigurations(selCrit);
		} catch (Exception e) {
			ExceptionHandler.handleWithDialog(e, errorMessage);
		}
		return uniqueIdConfigurations;
	}

	public ContainerScanInfo getContainerScanInfo() {
		return containerScanInfo;
	}

	public void setContainerScanInfo(ContainerScanInfo containerScanInfo) {
		this.containerScanInfo = containerScanInfo;
	}

	/**
	 * Called when scanner reads barcode
	 */
	@Override
	public void scanPerformed(ScanEvent evt) {	
		// Subclass hook, run before the previous result and error text are cleared.
		actionsBeforeScan();
		containerScanInfo = null;
		txtError.setText(null);
		// A scanner-level error shows its message here; a validation message set later replaces
		// it.
		if (!evt.isScanOk()) {
			txtError.setText(evt.getErrorMessage());
		}

		// set field to not editable - disables auto completion
		idCodeField.setEditable(false);

		// scan is in the idCodeField
		boolean scanok = evt.isScanOk();
		if (scanok) {
			try {
				// Any exception from the lookup or from validation lands in the catch block below.
				containerScanInfo = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getContainerInfoForScan(evt.getIDCode());
				scanok = validateContainerScan(containerScanInfo);
			} catch (Exception ex) {
				scanok = false;
				containerScanInfo = null;
				// When processException returns false, the method returns at once: no sound, no
				// colour change, no parent notification and no timer restart.
				if (!PWBGenericScanPanel.processException(ex, evt, txtError)) {
					return;
				}
			}
		}

		if (scanok) {
			// play the scan sound
			SoundPlayer.playSound(ABSSoundsProvider.getInstance().getGoodScanningSound(false));
		} else {
			// play the scan sound
			containerScanInfo = null;
			SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound(false));
		}

		// refresh the colors
		panel.setBackground(scanok ? ABSScanSettings.COLOR_OK : ABSScanSettings.COLOR_ERROR);
		panelB.setBackground(scanok ? ABSScanSettings.COLOR_OK : ABSScanSettings.COLOR_ERROR);
		txtError.setBackground(scanok ? ABSScanSettings.COLOR_OK : ABSScanSettings.COLOR_ERROR);

		// The parent hears of a good scan, and also of a failed one when allowContainerScanned is
		// set; the timer is started in both cases.
		if (scanok || isAllowContainerScanned()) {
			// fire a change event of the parent screen
			parent.stateChanged(new ChangeEvent(this));
		}
		// start auto restart timer
		timer.start();
	}
	
	protected void actionsBeforeScan() {
		
	}

	/**
	 * Validates a container scan for the current stay id of the screen.
	 * @param containerscan the scanned container
	 * @return true if the scan is ok or false if not.
	 */
	private boolean validateContainerScan(ContainerScanInfo containerscan) {
		// A null result fails without an error message; txtError keeps whatever the scanner step
		// left there.
		if (containerscan == null) {
			return false;
		}

		// Check for BU relation
		if (containerscan.getOwnerBU_ID() > -1 && 
				containerscan.getOwnerBU_ID() != ABSSettings.getCurrentBusinessUnit().getID()) {
			// Reached only when the container has an owner business unit (id above -1) other than
			// the current one; it passes only if it is marked as used by another business unit.
			if (!containerscan.isUsedByOtherBU()) {
				txtError.setText(res.getString("scanerror.otherBU"));
				return false;
			}
		}

		// do checks for outscan 
		if (scanFieldType == SCANFIELD_TYPE_OUTSCAN) {
			// Outscan returns the outscan result directly; inscan falls through to true when the
			// container was not already scanned in today.
			return validateContainerScanForOutscan(containerscan);
		} else if (scanFieldType == SCANFIELD_TYPE_INSCAN) {
			// a container cannot be scanned in twice on the same day
			if (isAlreadyScannedIn(containerscan)) {
				txtError.setText(res.getString("error.alreadyscannedin"));
				return false;
			}
		}

		return true;
	} 

	private boolean validateContainerScanForOutscan(ContainerScanInfo containerscan) {
		// The order matters: the duplicate check comes first, then the buffer zone, then the
		// expedition-zone rule, so the first failing rule sets the message.
		if (isAlreadyScannedOut(containerscan)) {
			txtError.setText(res.getString("error.alreadyscanned"));
			return false;
		}
		
		// check if already in buffer zone
		if (containerscan.getStayID() == stayBufferZoneId) {
			txtError.setText(res.getString("error.inbufferzone"));
			return false;
		}
		
		// a container with a packing note in process must be in the expedition zone
		if (hasLinenModule &&
				existsInProgressPackingNoteContainer(containerscan)) {
			// With the linen module and an in-progress packing note, only a container whose stay
			// is the expedition zone passes.
			if (containerscan.getStayID() != stayExpeditionZoneId) {
				txtError.setText(res.getString("error.notinexpeditionzone"));
				return false;
			}
		}

		return true;
	}

	private boolean isAlreadyScannedOut(ContainerScanInfo containerscan) {
		// The container must be in the outscan stay. With none of the four modules, a last outscan
		// dated today counts as a duplicate. With at least one module, a processed packing note
		// counts instead. Example: no modules, stay equals stayOutscan and last outscan yesterday
		// gives false. Short-circuiting means the server call runs only when a module is present
		// and the stay matches.
		return containerscan.getStayID() == stayOutscan
				&& ((!hasPackingAssistant && !hasPackingAssistantAndroid && !hasLinenModule && !hasExchangeCartAssistant && ABSDateUtils.compareSQLDates(containerscan.getLastOutscanDate(), Date.valueOf(LocalDate.now())) == 0) || (hasPackingAssistant || hasPackingAssistantAndroid || hasLinenModule || hasExchangeCartAssistant) && existsProcessedPackingNoteContainer(containerscan));
	}
	
	/**
	 * An error is passed to ExceptionHandler and treated as false, so the duplicate rule does not
	 * reject the scan.
	 */
	private boolean existsProcessedPackingNoteContainer(ContainerScanInfo containerscan) {
		try {
			return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).
					existsProcessedPackingNoteContainer(containerscan.getContainerID());
		} catch (Exception ex) {
			 ExceptionHandler.handle(ex);
		}
		return false;
	}
	
	/**
	 * Returns false on error, in which case the expedition-zone rule is not applied.
	 */
	private boolean existsInProgressPackingNoteContainer(ContainerScanInfo containerscan) {
		try {
			return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).
					existsInProgressPackingNoteContainer(containerscan.getContainerID());
		} catch (Exception ex) {
			 ExceptionHandler.handle(ex);
		}
		return false;
	}

	private boolean isAlreadyScannedIn(ContainerScanInfo containerscan) {
		// Duplicate inscan means the stay is stayInscan and the last inscan date equals today's
		// date, compared by compareSQLDates.
		return containerscan.getStayID() == stayInscan && ABSDateUtils.compareSQLDates(containerscan.getLastInscanDate(), Date.valueOf(LocalDate.now())) == 0;
	}

	public void setAllowContainerScanned(boolean allowContainerScanned) {
		this.allowContainerScanned = allowContainerScanned;
	}

	public boolean isAllowContainerScanned() {
		return allowContainerScanned;
	}

}
