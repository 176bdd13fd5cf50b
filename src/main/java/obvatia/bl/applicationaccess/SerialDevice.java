/*
 * Persistent settings of one serial device type. They cover the port parameters (baud rate, data
 * bits, parity and stop bits), three initialisation characters and an init string, and a verify
 * string with its position. They also cover where the weight sits in a data string, its length and
 * its decimal count, a weight sequence position and length, and two end characters.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * A type of serial device (scanner, scale, sort device): its port settings and how its data strings
 * are read.
 */
public class SerialDevice extends PersistentObject {

	private String name;
	private String devicetype;
	private String brandtype;
	private int baudrate;
	private int databits;
	private String parity;
	private int stopbits;
	/**
	 * The init characters, like the end characters further down, are int fields rather than char,
	 * so any conversion to a character happens where they are used.
	 */
	private int initchar1;
	private int initchar2;
	private int initchar3;
	private String initstring;
	private String verifystring;
	private int verifyposition;
	/**
	 * The position, length and decimal count of the weight within a device data string, held as
	 * plain ints.
	 */
	private int weightposition;
	private int weightstringsize;
	private int weightdecimals;
	private int weightSequencePosition;
	private int weightSequenceLength;
	private int endchar1;
	private int endchar2;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDevicetype() {
		return devicetype;
	}

	public void setDevicetype(String devicetype) {
		this.devicetype = devicetype;
	}

	public String getBrandtype() {
		return brandtype;
	}

	public int getBaudrate() {
		return baudrate;
	}

	public void setBaudrate(int baudrate) {
		this.baudrate = baudrate;
	}

	public int getDatabits() {
		return databits;
	}

	public void setDatabits(int databits) {
		this.databits = databits;
	}

	public String getParity() {
		return parity;
	}

	public void setParity(String parity) {
		this.parity = parity;
	}

	public int getStopbits() {
		return stopbits;
	}

	public void setStopbits(int stopbits) {
		this.stopbits = stopbits;
	}

	public int getInitchar1() {
		return initchar1;
	}

	public int getInitchar2() {
		return initchar2;
	}

	public int getInitchar3() {
		return initchar3;
	}

	public String getInitstring() {
		return initstring;
	}

	public String getVerifystring() {
		return verifystring;
	}

	public int getVerifyposition() {
		return verifyposition;
	}

	public int getWeightposition() {
		return weightposition;
	}

	public int getWeightstringsize() {
		return weightstringsize;
	}

	public int getWeightdecimals() {
		return weightdecimals;
	}

	public int getWeightSequencePosition() {
		return weightSequencePosition;
	}

	public int getWeightSequenceLength() {
		return weightSequenceLength;
	}

	public int getEndchar1() {
		return endchar1;
	}

	public void setEndchar1(int endchar1) {
		this.endchar1 = endchar1;
	}

	public int getEndchar2() {
		return endchar2;
	}

	public void setEndchar2(int endchar2) {
		this.endchar2 = endchar2;
	}
}
