/*
 * Controls a Vega sorting device by turning a box number into a row and position and queueing a
 * text command for that slot on a SortDeviceCommandPort. The constructor sets up
 * SortDeviceUtilities and opens the port, so every constructed object has an opened port. Callers
 * first set the shared current box through computeCurrentDto or setCurrentDto and then call
 * executeCommand, which reads that field; with no current box, nothing is sent. unload reuses
 * UnloaderForDevice, and both of its hooks call back into this object.
 */
package obvatia.comm;

import obvatia.bl.applicationaccess.ComportConfiguration;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.dto.pwb.DTOSortingCabinetBox;
import obvatia.util.ExceptionHandler;

public class VegaInterface {

	private static final String COMMAND_PREFIX = "HT01" ;
	private static final String COMMAND_SUFIX = "00001";
	private boolean isDebugOn;
	private DTOSortingCabinetBox currentDto;
	private SortDeviceCommandPort sortDeviceCommandPort;
	private SortDeviceUtilities sortdeviceUtil;
	private DTODialogInfo dialogInfo;
	
		public VegaInterface(DTODialogInfo dialogInfo, Workstation workstation, ComportConfiguration comportConfig, String sortDeviceType) throws Exception {
			try {
			    this.dialogInfo = dialogInfo;
			    this.sortdeviceUtil = new SortDeviceUtilities();
			    this.sortdeviceUtil.initialize(dialogInfo, workstation.getID());
			    this.sortdeviceUtil.setComportConfiguration(comportConfig);
			    
			    final PortManager portMgr = new PortManager(dialogInfo);
			    
			    // Any failure here is handled and passed on, so no interface is made without its open port.
			    sortDeviceCommandPort =  portMgr.searchSortDeviceCommandPort(workstation);               
	            sortDeviceCommandPort.setSortDeviceType(sortDeviceType);
	            sortDeviceCommandPort.openPortAndStartThread();             
            } catch (Exception e) {
	            ExceptionHandler.handle(e);
	            throw e;
            }
		}
		
		private void sendCommandToVega() {
			String cmd = getCommandForLoadBox();
			if (cmd == null) return;
			SortDeviceCommandPort.Command command = new SortDeviceCommandPort.Command(cmd, 500);
			// Debug is only ever switched on here; clearing isDebugOn later does not turn the
			// port's debug mode off.
			if (isDebugOn) sortDeviceCommandPort.setDebugOn(true);
			sortDeviceCommandPort.addLocationToBeSent(command);
		}

		public void setDebugOn(boolean isDebugOn) {
			this.isDebugOn = isDebugOn;
		}
		
		/**
		 * Builds the load command for the current box: the row number padded to 3 digits
		 * and the position padded to 2 digits.
		 * @return the command, or null if there is no current box
		 */
		private String getCommandForLoadBox(){
			if(currentDto == null) return null;
			// Example: row 7 and position 3 give HT01 + 007 + 03 + 00001 = HT010070300001; larger
			// values widen their fields instead of being cut.
			return COMMAND_PREFIX + String.format("%03d", currentDto.getRowNumber())
					+ String.format("%02d",currentDto.getPosition())+ COMMAND_SUFIX;
		}
		
		public void setCurrentDto(DTOSortingCabinetBox sbc) {
			this.currentDto = sbc;
		}

		public void executeCommand(String where) {
			sortDeviceCommandPort.setFromWhere(where);
			sendCommandToVega();
			// The command is queued first. If the port had stopped, the stop flag is cleared and
			// the port is reopened, and a failure to reopen is only reported.
			if (sortDeviceCommandPort.isStop()) { 				
				sortDeviceCommandPort.setStop(false);
				try {
					sortDeviceCommandPort.openPortAndStartThread();
				} catch (Exception e1) {
					ExceptionHandler.handle(e1);
				}
			}
		}
		
		/**
		 * Replaces the current box, so the next executeCommand targets this box; forUnload and
		 * rescanned only affect the quantity.
		 */
		public void computeCurrentDto(int boxnumber, boolean forUnload, boolean rescanned) {
			this.currentDto = new DTOSortingCabinetBox();
			currentDto.setBoxNumber(boxnumber);
			currentDto.setRowNumber(sortdeviceUtil != null ? sortdeviceUtil.getTrayNumber(boxnumber) : 0);
			currentDto.setPosition(sortdeviceUtil != null ? sortdeviceUtil.getPositionNumber(boxnumber) : 0);
			currentDto.setQuantity(sortdeviceUtil != null ? sortdeviceUtil.determineQuantity(boxnumber, forUnload, rescanned) : 0);
		}

		public int getRowNumber(int boxNumber) {
		    return this.sortdeviceUtil != null ? this.sortdeviceUtil.getTrayNumber(boxNumber) : 0;
		}
		
		public int getPosition(int boxNumber) {
		    return this.sortdeviceUtil != null ? this.sortdeviceUtil.getPositionNumber(boxNumber) : 0;
		}
		
		public SortDeviceCommandPort getSortDeviceCommandPort(){
			return sortDeviceCommandPort;
		}

		public void unload(IUnloader unloader,	final long batchId, boolean printDeliveryNotes, boolean printCustomerStickers, boolean bInscan) {
			// Set before unloading starts and not reset anywhere in this class.
			sortDeviceCommandPort.setSkipClose(true);
			UnloaderForDevice unloaderPN = new UnloaderForDevice() {
				@Override
				protected int getTrayNumber(int boxNumber) {
				    return VegaInterface.this.sortdeviceUtil != null ? VegaInterface.this.sortdeviceUtil.getTrayNumber(boxNumber) : 0;
				}

				@Override
				protected void runCommand(int vegaNumber) {
					// Each box first becomes the current box for unloading and is then sent with a
					// label such as " unload batchID 42 " for batch 42.
					computeCurrentDto(vegaNumber, true, false);
					executeCommand(" unload batchID " + batchId + " ");
				}
			};
			unloaderPN.execute(dialogInfo,unloader,batchId,printDeliveryNotes,printCustomerStickers, bInscan);	
		}

		public SortDeviceUtilities getSortDeviceUtilities() {
			return this.sortdeviceUtil;
		}
}
