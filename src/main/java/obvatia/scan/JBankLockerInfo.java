package obvatia.scan;

/**
 * Box that shows the bank and locker stickers of a scanned item, on one or two lines.
 */
public class JBankLockerInfo extends JSortInfo {

	/**
	 * Behaves exactly as JSortInfo; only the type tells them apart.
	 */
	private static final long serialVersionUID = 1L;
}
