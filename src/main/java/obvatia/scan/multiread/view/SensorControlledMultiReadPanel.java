/*
 * Drives multi-read scanning from device sensor events rather than manual start and stop. After
 * initialization it registers itself as the sensor listener on every device through the
 * controller. Each event then goes to one of two rules: an optical rule, where a high level starts
 * reading and a low level stops it, or a two-port portal rule that moves the antenna status
 * through approaching, reading, out-too-fast, done and idle. Each start and stop of reading is
 * handed to one single-thread executor, so these run in submission order, while status, info-panel
 * display and controller outputs are updated at once on the caller's thread.
 */
package obvatia.scan.multiread.view;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.scan.multiread.configuration.ConfigurationFactory;
import obvatia.scan.multiread.devices.AntennaStatus;
import obvatia.scan.multiread.events.AntennaStateEvent;
import obvatia.scan.multiread.events.SensorStateEvent;
import obvatia.scan.multiread.listeners.DeviceSensorStateListener;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SensorControlledMultiReadPanel extends GeneralMultiReadPanelClient
		implements DeviceSensorStateListener {
	
	/**
	 * Created in each initializeMultiReadController overload before listeners are registered, so
	 * events from those devices find it set; being single-threaded, a queued stop never overlaps a
	 * queued start.
	 */
	protected ScheduledExecutorService service;

	/**
	 * Delay in seconds before the screen is cleared after a completed portal pass, read once at
	 * construction.
	 */
	protected long uponCompleteClearScreenAfter;
	
	/**
	 * When true, every sensor event is dropped with status and outputs left unchanged.
	 */
	private boolean ignoreSensorInput;
	
	private boolean opticalSensor;

	public SensorControlledMultiReadPanel(DTODialogInfo dialogInfo, int screenType, boolean opticalSensor) {
		super(dialogInfo, screenType);
		this.opticalSensor = opticalSensor;
		
		uponCompleteClearScreenAfter = ConfigurationFactory.getConfigurationManager()
				   .getWorkstationSettings().getUhfClearScreenDelayTime();
	}
	
	@Override
	public void initializeMultiReadController(int screenType) {
		super.initializeMultiReadController(screenType);
		service = Executors.newSingleThreadScheduledExecutor();
		addSensorStateDeviceListeners();
	}
	
	@Override
	public void initializeMultiReadController(int screenType, boolean forceStartReading) {
		super.initializeMultiReadController(screenType, forceStartReading);
		service = Executors.newSingleThreadScheduledExecutor();
		addSensorStateDeviceListeners();
	}
	
	private void addSensorStateDeviceListeners() {
		getController().addDeviceSensorStateListenersToAllDevices(this);
	}

	@Override
	public void sensorStateChanged(SensorStateEvent ev) {
		
		if (ignoreSensorInput) {
			return;
		}
		if (opticalSensor) {
			changeForSensorStateOpticalSensor(ev);
		} else {
			changeForSensorStatePortalInOutSensor(ev);
		}
	}

	public void setIgnoreSensorInput(boolean ignoreSensorInput) {
		this.ignoreSensorInput = ignoreSensorInput;
	}

	public void changeForSensorStateOpticalSensor(SensorStateEvent ev) {
		if (ev.isHigh()) {
			service.execute(()->startReading());
			antennaStatus = AntennaStatus.READING;
			getMultiReadInfoPanel().antennaStatusChanged(AntennaStatus.READING);
			getController().setOutput(List.of(2));
		} else {
			// the optical sensor is LOW so stop reading
			service.execute(()->stopReading());
			antennaStatus = AntennaStatus.IDLE;
			getMultiReadInfoPanel().antennaStatusChanged(AntennaStatus.IDLE);
			getController().setOutput(List.of(3));
		}
	}

	/**
	 * The four blocks are not chained with else, but their port and level tests exclude each
	 * other, so one event runs at most one block. Trace: port 1 high while IDLE gives APPROACHING;
	 * port 1 low with 5 scanned gives READING; port 2 high gives OUT_TOO_FAST; port 2 low then
	 * returns to READING; port 2 low while DONE stops, schedules the clear and goes IDLE.
	 */
	protected void changeForSensorStatePortalInOutSensor(SensorStateEvent ev) {
		// approaching
		if (ev.getPortBasedOnConfiguration()==1 && ev.isHigh() && antennaStatus!=AntennaStatus.READING && antennaStatus!=AntennaStatus.DONE) {
			clearScreen();
			service.execute(()->startReading());
			changeAntennaStatus(AntennaStatus.APPROACHING);
			getController().setOutput(Arrays.asList(3,2));
		}
		// reading
		if (ev.getPortBasedOnConfiguration()==1 && !ev.isHigh()) {
			// With items scanned and status already DONE, neither branch runs; only an empty pass
			// stops reading here.
			if (getMultiReadInfoPanel().getTotalScanned()>0 && antennaStatus!=AntennaStatus.DONE) {
				changeAntennaStatus(AntennaStatus.READING);
				getController().setOutput(List.of(2));
			} else if (getMultiReadInfoPanel().getTotalScanned()==0) {
				// no scans were made so stop reading now 
				service.execute(()->stopReading());
				clearScreen();
				changeAntennaStatus(AntennaStatus.IDLE);
				getController().setOutput(List.of(3));
			}
		}
		// went out too fast
		if (ev.getPortBasedOnConfiguration()==2 && ev.isHigh() && antennaStatus!=AntennaStatus.DONE && antennaStatus!=AntennaStatus.IDLE) {
			getController().getContainer().resetStableTime();
			changeAntennaStatus(AntennaStatus.OUT_TOO_FAST);
			getController().setOutput(Arrays.asList(1,4));
		}
		// done
		if (ev.getPortBasedOnConfiguration()==2 && !ev.isHigh() && antennaStatus!=AntennaStatus.IDLE) {
			if (antennaStatus==AntennaStatus.DONE) {
				service.execute(()-> stopReading());
				// Scheduled on the same executor, so the clear follows the stop queued just above
				// and results stay visible for the configured seconds.
				service.schedule(()-> clearScreen(), uponCompleteClearScreenAfter, TimeUnit.SECONDS);
				changeAntennaStatus(AntennaStatus.IDLE);
				getController().setOutput(List.of(3));
			} else	if (antennaStatus==AntennaStatus.OUT_TOO_FAST) {
				getController().getContainer().resetStableTime();
				changeAntennaStatus(AntennaStatus.READING);
				getController().setOutput(List.of(2));
			}
		}
	}

	private void changeAntennaStatus(AntennaStatus antennaStatus) {
		this.antennaStatus = antennaStatus;
		getMultiReadInfoPanel().antennaStatusChanged(antennaStatus);
	}

	@Override
	public void antennaStatusChanged(AntennaStateEvent ev) {
		// While OUT_TOO_FAST, device antenna events are not passed to the inherited handler; each
		// one only resets the container's stable time.
		if (this.antennaStatus!=AntennaStatus.OUT_TOO_FAST) {
			super.antennaStatusChanged(ev);
		} else {
			if (this.antennaStatus!=AntennaStatus.DONE) {
				getController().getContainer().resetStableTime();
			}
		}
	}

	/**
	 * Runs on the executor thread; reading is stopped before bundle processing, and the current
	 * batch is deleted last.
	 */
	protected void stopReading() {
		getController().stopReading();
		doCompleteBundleAndUpPhaseProcessing();
		getController().deleteCurrentMultiReadScanBatch();
	}

	protected void startReading() {
		getController().startReading();
		getMultiReadInfoPanel().resetCounterForReadItems();
	}
	
	private void clearScreen() {
		clearTables();
		getMultiReadInfoPanel().clearPanel();
		getProcessScanInfoPanel().clearPanel();
	}
	
	@Override
	public void shutdown() {
		super.shutdown();
		// Tasks already queued still run, but the executor takes no new ones after this.
		this.service.shutdown();
	}

	@Override
	protected boolean isSensorControlled() {
		return true;
	}
}
