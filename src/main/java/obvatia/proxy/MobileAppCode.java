package obvatia.proxy;

/** The mobile applications that log in to the server; each has its own minimum Android version. */
public enum MobileAppCode {
	/**
	 * Each name is the code itself; renaming one changes what name() and valueOf accept.
	 */
	LA, RA, GA, PA, BPA, TLA
}
