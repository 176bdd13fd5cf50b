/*
 * Sends text commands to a serial port on a timed schedule: callers build Command objects and
 * queue them with addLocationToBeSent, and a consumer thread started by openPortAndStartThread
 * takes each one once its due time passes and writes its bytes to the port. Due times stack up
 * through the static sumDelays, so each new command waits for its own delay plus the delays of all
 * commands created but not yet dequeued. close stops and interrupts the consumer before closing
 * the port, unless skipClose is set.
 */
package obvatia.comm;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.DlgError;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.comm.SerialPort;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SortDeviceCommandPort extends ABSDeviceInterface implements Runnable {
	
	public final static int MAX_CAPACITY_OF_COMMANDS_BLOCKING_QUEUE = 100;
	
	/**
	 * Total of the initial delays of commands created but not yet taken from the queue; it is
	 * static, so every instance shares it, and it is guarded by the Command class lock.
	 */
	private static long sumDelays = 0;
	static Logger logger = LogManager.getLogger();
	protected boolean continueUntilFinish;
	/**
	 * Ordered by due time; take() hands out a command only after its delay has expired.
	 */
	private DelayQueue<Command> queue;
	private AtomicBoolean stop;
	private AtomicBoolean start;
	private volatile Thread consumerThread;
	/**
	 * Last command taken by the consumer thread.
	 */
	Command crtCommand;
	private boolean debugOn;
	private String sortDeviceType;
	private String fromWhere;
	private boolean skipClose = false;
	private DTODialogInfo dialogInfo;

	/**
	 * Constructor of the command port communicator
	 * 
	 */
	public SortDeviceCommandPort(DTODialogInfo dialogInfo) {
		queue = new DelayQueue<Command>();
		stop = new AtomicBoolean(false);
		start = new AtomicBoolean(false);
		this.dialogInfo = dialogInfo;
	}

	public void addLocationToBeSent(Command command) {
		queue.put(command);
	}

	/**
	 * Dequeues the commands whose delay has expired and sends them to the port
	 * until the port is stopped.
	 */
	@Override
	public void run() {
		long dequeueTime = 0;
		// Checked only between commands; close() interrupts the thread so a blocked take() returns,
		// and a thread replaced by a later reopen also exits here.
		while (true==!stop.get() && Thread.currentThread() == consumerThread) {
			try {
				// Blocks until the earliest-due command is ready, or throws when close interrupts
				// the thread.
				crtCommand = queue.take();
				dequeueTime = System.currentTimeMillis();
				synchronized (Command.class) {
					// synchronized with the creation of commands, which adds to sumDelays
					sumDelays -= crtCommand.getEndOfDelayInitial();
				}
				// Send failures are handled inside send, so the loop goes on with the next
				// command.
				send(crtCommand.getMessage().getBytes());
				updateLog(crtCommand, dequeueTime);
			} catch (InterruptedException e) {
				// Restores the interrupt status that take() cleared; the loop then rechecks stop
				// and whether this is still the current consumer.
				Thread.currentThread().interrupt();
			}
		}
	}

	private void updateLog(Command crtCommand, long dequeueTime) {
		if (debugOn && crtCommand != null) {
			// we consume a command that is ready
			try {
				// actualDelay is the command's own delay in whole seconds by integer division,
				// e.g. 2500 ms prints as 2.
				String crtCommandString = fromWhere + " Sent:" + crtCommand.getMessage() + " at: " + new Timestamp(dequeueTime) +
						", actualDelay=" + crtCommand.getEndOfDelayInitial() / 1000 + " seconds, queue.size() " + queue.size();
				ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).createClientLogPriorityMessage(crtCommandString, sortDeviceType);
			} catch (Exception e) {
				// Logging failures are handed to ExceptionHandler so the consumer thread keeps
				// sending.
				ExceptionHandler.handle(e);
			}
		} 
	}

	@Override
	public synchronized void close() {
		// With skipClose set, close leaves the port open and the consumer running.
		if (skipClose) {
			return;
		}
		// stop is set before the interrupt so the woken thread leaves its loop instead of blocking
		// in take() again.
		setStop(Boolean.TRUE);
		// Local copy, because each reopen replaces consumerThread.
		Thread consumer = consumerThread;
		if (consumer != null) {
			consumer.interrupt();
		}
		super.close();
		logger.debug("Port closed " + port.getComport());
	}

	public void setStop(boolean stop) {
		this.stop.set(stop);
	}

	public boolean isStop() {
		return stop.get();
	}

	public boolean isStart() {
		return start.get();
	}

	public void openPortAndStartThread() throws ComPortNotFoundException, ComPortInUseException,
			ComPortCannotInputException {
		int parity = 0;
		// Only the first letter of the configured parity counts, case-insensitively, e.g. "even"
		// gives 'E'; an empty string makes charAt throw.
		char dbParity = getSerialDevice().getParity().toUpperCase().charAt(0);
		switch (dbParity) {
		case 'E':
			parity = SerialPort.PARITY_EVEN; // even
			break;
		case 'N':
			parity = SerialPort.PARITY_NONE; // none
			break;
		case 'O':
			parity = SerialPort.PARITY_ODD; // odd
			break;
		default:
			// An unknown parity shows an error dialog and returns without opening the port or
			// starting a consumer.
			new DlgError((Frame)null, "Unknown parity " + dbParity + " found", "");
			return;
		}
		super.open(port.getComport(), //
				portSettings.getBaudrate(), //
				portSettings.getDatabits(), //
				parity, //
				portSettings.getStopbits(), //
				2000, //
				initString, //
				portSettings.getVerifystring(), //
				portSettings.getVerifyposition(), //
				portSettings.getWeightposition(), //
				portSettings.getWeightstringsize(), //
				portSettings.getWeightdecimals(), //
				(char) portSettings.getEndchar1(), (char) portSettings.getEndchar2());
		// Clears the stop left by an earlier close so the new consumer's loop condition holds.
		setStop(false);
		logger.debug("Opened port: " +    port.getComport());
		logger.debug("Serial device: " + portSettings);
		// Replacing consumerThread makes any earlier consumer exit at its next loop check.
		consumerThread = new Thread(this);
		consumerThread.start(); // start dequeueing from the command queue
		logger.debug("Started commands consumer thread.");
	}

	public void send(byte[] data) {
		try {
			if (outputStream == null) {
				// The output stream is fetched on the first send and kept for later sends.
				outputStream = serialPort.getOutputStream();
			}
			outputStream.write(data);
			outputStream.flush();
		} catch (IOException e) {
			// IOExceptions are reported, not rethrown, so callers and the consumer continue.
			ExceptionHandler.handle(e);
		}
	}

	@Override
	protected boolean verifyBuffer(String stringReceived) {
		return false;
	}

	public void setContinueUntilFinish(boolean continueUntilFinish) {
		this.continueUntilFinish = continueUntilFinish;
	}

	public boolean isContinueUntilFinish() {
		return continueUntilFinish;
	}

	/**
	 * Queue element whose due time is fixed when it is constructed.
	 */
	public static class Command implements Delayed {
		private String message;
		private long endOfDelay;
		private long endOfDelayInitial;// without adding the delays of the previous re-scan locations

		public Command() {
			this(null, 0);
		}

		public Command(String message, int delayTime) {
			this.message = message;
			synchronized (Command.class) {
				endOfDelayInitial = delayTime;
				long crtTime = System.currentTimeMillis();
				// Cumulative scheduling: creating A with 1000 ms and then B with 500 ms at once
				// makes A due at now+1000 and B at now+1500, with sumDelays at 1500; taking A
				// later lowers it to 500.
				sumDelays += delayTime;
				this.endOfDelay = crtTime + sumDelays;
			}
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public String getMessage() {
			return this.message;
		}

		public void setEndOfDelay(long endOfDelay) {
			this.endOfDelay = endOfDelay;
		}

		public long getEndOfDelay() {
			return endOfDelay;
		}

		@Override
		public long getDelay(TimeUnit unit) {
			// Time left until endOfDelay; zero or less means the command is ready.
			return unit.convert(endOfDelay - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
		}

		@Override
		public int compareTo(Delayed obj) {
			int ret = 0;
			Command newCommand = ((Command) obj);
			// The earlier due time sorts first, matching getDelay, so the queue head is the next
			// command to become ready.
			if (endOfDelay < newCommand.endOfDelay) {
				ret = -1;
			} else if (endOfDelay > newCommand.endOfDelay) {
				ret = 1;
			} else {
				ret = 0;
			}
			return ret;
		}

		/**
		 * @param endOfDelayInitial the endOfDelayInitial to set
		 */
		public void setEndOfDelayInitial(long endOfDelayInitial) {
			this.endOfDelayInitial = endOfDelayInitial;
		}

		/**
		 * @return the endOfDelayInitial
		 */
		public long getEndOfDelayInitial() {
			return endOfDelayInitial;
		}
	}

	public void setDebugOn(boolean debugOn) {
		this.debugOn = debugOn;
	}

	public boolean isDebugOn() {
		return debugOn;
	}

	/**
	 * @return the sortDeviceType
	 */
	public String getSortDeviceType() {
		return sortDeviceType;
	}

	/**
	 * @param sortDeviceType the sortDeviceType to set
	 */
	public void setSortDeviceType(String sortDeviceType) {
		this.sortDeviceType = sortDeviceType;
	}
	
	public void setFromWhere(String where) {
		fromWhere = where;
	}

	public boolean isSkipClose() {
		return skipClose;
	}

	public void setSkipClose(boolean skipClose) {
		this.skipClose = skipClose;
	}
}
