package obvatia.scan.multiread.tasks;

import obvatia.scan.multiread.devices.ConnectionStatus;
import obvatia.scan.multiread.devices.MultiReadDevice;
import obvatia.scan.multiread.events.SensorStateEvent;
import obvatia.util.ABSSystemUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Filters the flicker of the stack sensors: a repeated state, or a change within 300 ms of the
 * previous change of the same port, is no real change. While a device is not connected its sensor
 * states are forgotten (checked every 5 seconds), so a state from before a lost link does not count.
 */
public class StackCheckSensor {

	private static final long FLICKER_MILLIS = 300;
	private final List<MultiReadDevice> devices;
	private final Map<Integer, Boolean> lastState = new ConcurrentHashMap<>();
	private final Map<Integer, Long> lastChange = new ConcurrentHashMap<>();
	private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

	public StackCheckSensor(List<MultiReadDevice> devices) {
		this.devices = devices;
		// First check after 5 s, then 5 s after each run ends. The thread runs until
		// shutdownExecutor.
		executor.scheduleWithFixedDelay(this::forgetStatesOfLostDevices, 5, 5, TimeUnit.SECONDS);
	}

	public boolean isSensorFlickered(SensorStateEvent event) {
		int port = event.getPortBasedOnConfiguration();
		long now = System.currentTimeMillis();
		// The new state is stored even for a repeat or a flicker, so the next event is compared
		// with the latest state.
		Boolean previous = lastState.put(port, event.isHigh());
		Long previousChange = lastChange.get(port);
		// A repeat does not move the change time, so the 300 ms window still counts from the last
		// change.
		if (previous != null && previous == event.isHigh()) {
			return true;
		}
		// The change time is stored even when the change is judged a flicker. For example, changes
		// at 0, 200 and 400 ms: both 200 and 400 are flickers. The first event of a port is never
		// one.
		lastChange.put(port, now);
		return previousChange != null && now - previousChange < FLICKER_MILLIS;
	}

	private void forgetStatesOfLostDevices() {
		// One unconnected device clears the states of all ports of every device.
		if (devices.stream().anyMatch(d -> d.getReaderConnectionStatus() != ConnectionStatus.CONNECTED)) {
			lastState.clear();
			lastChange.clear();
		}
	}

	public void shutdownExecutor() {
		ABSSystemUtils.shutdownAndAwaitTerminationExecutorService(executor, 1000);
	}
}
