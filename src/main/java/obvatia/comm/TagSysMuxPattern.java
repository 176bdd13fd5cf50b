/*
 * Holds the settings of one multiplexer pattern (tag type, emit, receive and pi-shift masks,
 * power, time and rounds) as a serializable bean with a getter and a setter per field and no
 * validation.
 */
package obvatia.comm;

import java.io.Serializable;

public class TagSysMuxPattern implements Serializable {
	/**
	 * ISO15693 is the only tag type defined; a new pattern has a null type until setTagype is
	 * called.
	 */
	public static enum TagType {
		ISO15693
	}
	
	private TagType tagype;
	/**
	 * The int fields start at 0, and the class gives them no units or ranges.
	 */
	private int emitMask;
	private int receiveMask;
	private int piShiftMask;
	private int power;	
	private int time;	
	private int rounds;	
	
	public TagSysMuxPattern() {
		
	}
	
	public void setTagype(TagType tagype) {
		this.tagype = tagype;
	}
	
	public TagType getTagype() {
		return tagype;
	}
	
	public void setEmitMask(int emitMask) {
		this.emitMask = emitMask;
	}
	
	public int getEmitMask() {
		return emitMask;
	}
	
	public void setReceiveMask(int receiveMask) {
		this.receiveMask = receiveMask;
	}
	
	public int getReceiveMask() {
		return receiveMask;
	}
	
	public void setPiShiftMask(int piShiftMask) {
		this.piShiftMask = piShiftMask;
	}
	
	public int getPiShiftMask() {
		return piShiftMask;
	}
	
	public void setPower(int power) {
		this.power = power;
	}
	public int getPower() {
		return power;
	}
	
	public void setTime(int time) {
		this.time = time;
	}
	
	public int getTime() {
		return time;
	}
	
	public void setRounds(int rounds) {
		this.rounds = rounds;
	}
	
	public int getRounds() {
		return rounds;
	}
}
