/*
 * Drives valve 1 of ConveyorBeltController through a dynamic-proxy device that records the boolean
 * passed as the second argument of each setOutput call and returns null for every call. Two open
 * requests on valve 1 fall due 100 ms apart, and after 600 ms the recorded outputs must be a
 * single true. The valve threads are closed in a finally block, so a failed assertion does not
 * leave them running.
 */
package obvatia.scan.multiread;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import obvatia.scan.multiread.devices.MultiReadDevice;

import org.junit.jupiter.api.Test;

class ConveyorBeltControllerTest {

	/** Two rejected items in quick succession on a valve that stays open until it is closed. */
	@Test
	void aSecondOpenKeepsTheValveOpen() throws Exception {
		List<Boolean> outputs = new CopyOnWriteArrayList<>();
		MultiReadDevice device = (MultiReadDevice) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { MultiReadDevice.class }, (proxy, method, args) -> {
					if (method.getName().equals("setOutput")) {
						outputs.add((Boolean) args[1]);
					}
					return null;
				});
		ConveyorBeltController controller = new ConveyorBeltController();
		controller.createAndStartValveThread(ConveyorBeltController.VALVE1, 2, List.of(device));
		long now = System.currentTimeMillis();
		controller.addItemToValve1(ConveyorBeltController.OPEN_VALVE, now + 100);
		controller.addItemToValve1(ConveyorBeltController.OPEN_VALVE, now + 200);
		Thread.sleep(600);
		try {
			// Exactly one true is expected: the second open must not reach setOutput again, and no
			// false may be recorded within the wait.
			assertEquals(List.of(true), outputs);
		} finally {
			controller.closeValveThreads();
		}
	}
}
