package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Plant;

/**
 * A message in the application log of a plant, with how often it occurred.
 */
public class AbsLog extends PersistentObject {

	/**
	 * The plant whose application log holds the message.
	 */
	private Plant plant;
	private int logType;
	private int priority;
	private String logSource;
	private String message;
	/**
	 * One object stands for every occurrence of the same message, counted here.
	 */
	private int noOfOccurencies;

	public Plant getPlant() {
		return plant;
	}

	public void setPlant(Plant plant) {
		this.plant = plant;
	}

	public int getLogType() {
		return logType;
	}

	public int getPriority() {
		return priority;
	}

	public String getLogSource() {
		return logSource;
	}

	public String getMessage() {
		return message;
	}

	public int getNoOfOccurencies() {
		return noOfOccurencies;
	}
}
