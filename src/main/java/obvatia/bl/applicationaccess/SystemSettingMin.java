package obvatia.bl.applicationaccess;

import obvatia.util.MessageQueueThread;

import java.io.Serializable;

/**
 * The part of a system setting that the client caches: its typed value and whether the default is
 * used.
 */
public class SystemSettingMin implements Serializable {

	private static final long serialVersionUID = 1L;

	private Object value;
	private boolean usedAsDefault;

	/** Takes the typed value of the setting; a setting of unknown type is written to the given log. */
	public SystemSettingMin(MessageQueueThread log, SystemSetting ss) {
		// A NumberFormatException from an unreadable number propagates out of this constructor.
		this.value = ss.getTypedValue();
		this.usedAsDefault = ss.isUseAsDefault();
		// Logs whenever a non-null text gives a null typed value: an unknown type, an empty 'C'
		// value or an unreadable date. A null log skips logging.
		if (value == null && ss.getValue() != null && log != null) {
			log.add("System setting " + ss.getName() + " has unknown type " + ss.getTypeOfValue());
		}
	}

	public Object getValue() {
		return value;
	}

	public boolean isUsedAsDefault() {
		return usedAsDefault;
	}
}
