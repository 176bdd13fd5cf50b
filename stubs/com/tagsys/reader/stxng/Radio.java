// Stand-in for com.tagsys.reader.stxng.Radio of the TagSys STXNG reader library: the radio of a Device. It holds the
// tags its Device received and hands them out as TagEvents while reading is started and the READ event (0x02) is on.
// Antenna patterns and tag parameters have no effect, as no antennas are driven.
package com.tagsys.reader.stxng;

import com.tagsys.protocol.stxng.StxngException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Radio {

	private static final int READ_EVENT = 0x02;
	/** The most events one poll hands out; the rest stay pending. */
	private static final int POLL_SIZE = 64;

	private final Device device;
	private final ArrayDeque<byte[]> pending = new ArrayDeque<>();
	private int enabledEventMask;
	private boolean reading;

	Radio(Device device) {
		this.device = device;
	}

	synchronized void tagRead(byte[] tagData) {
		if (reading && (enabledEventMask & READ_EVENT) != 0) {
			pending.add(tagData);
		}
	}

	public void getRadioInformation() throws StxngException {
		device.checkConnected();
	}

	public void muxClearPatterns() throws StxngException {
		device.checkConnected();
	}

	public void muxAddPattern(MuxPattern pattern) throws StxngException {
		device.checkConnected();
	}

	public synchronized int eventGetEnabledMask() throws StxngException {
		device.checkConnected();
		return enabledEventMask;
	}

	public synchronized void eventSetEnabledMask(int mask) throws StxngException {
		device.checkConnected();
		enabledEventMask = mask;
	}

	public void tagSetParameter(int tagType, int parameter, int value) throws StxngException {
		device.checkConnected();
	}

	public void readSetModeMask(int mask) throws StxngException {
		device.checkConnected();
	}

	public synchronized void readStart() throws StxngException {
		device.checkConnected();
		reading = true;
	}

	public synchronized void readStop() throws StxngException {
		reading = false;
		pending.clear();
		device.checkConnected();
	}

	public synchronized void eventsPoll(EventBuffer buffer) throws StxngException {
		device.checkConnected();
		buffer.events.clear();
		while (!pending.isEmpty() && buffer.events.size() < POLL_SIZE) {
			buffer.events.add(new TagEvent(pending.poll()));
		}
	}

	public synchronized boolean eventsHasMorePending() {
		return !pending.isEmpty();
	}

	/** One antenna pattern of the multiplexer. */
	public record MuxPattern(int tagType, int emitMask, int receiveMask, int piShiftMask, int power, int time, int rounds) {
	}

	/** The events of one poll. */
	public static class EventBuffer implements Iterable<Event> {

		private final List<Event> events = new ArrayList<>();

		@Override
		public Iterator<Event> iterator() {
			return events.iterator();
		}
	}

	public abstract static class Event {
	}

	public static class TagEvent extends Event {

		private final byte[] tagData;

		TagEvent(byte[] tagData) {
			this.tagData = tagData;
		}

		public byte[] getTagData() {
			return tagData;
		}
	}
}
