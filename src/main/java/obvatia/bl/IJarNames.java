/*
 * Holds jar file names as string constants, so that other code can refer to one shared value
 * instead of repeating a literal. The interface declares no methods, and each field is a public
 * static final String holding only a file name, with no directory.
 */
package obvatia.bl;

/**
 * Names of Archipel jars
 *
 */

public interface IJarNames {
	/**
	 * The server jars are split into three names: api, common and impl.
	 */
	public final static String SERVER_API_JAR = "server-api.jar";
	public final static String SERVER_COMMON_JAR = "server-common.jar";
	public final static String SERVER_IMPL_JAR = "server-impl.jar";
	public final static String CLIENT = "client.jar";
	public final static String REPORT_SERVER = "reportserver.jar";
	public final static String RESOURCES = "resources.jar";
	public final static String ABS_SNMP_AGENT = "ABSSnmpAgent.jar";
	public final static String WEB_ABS_PORTAL = "webabsportal.jar";
	public final static String WEB_UHF_MONITOR = "uhfmonitor.jar";
	/**
	 * Several names keep mixed case, as with WebClientAPI.jar and ABSSnmpAgent.jar, so any
	 * String.equals comparison against them must match that case exactly.
	 */
	public final static String WEB_CLIENTX = "webclientx.jar";
	public final static String WEB_CLIENTAPI = "WebClientAPI.jar";
	public final static String WEB_CLIENTROUTERETURNS = "webclientroutereturns.jar";
	public final static String WEB_CLIENTREPLACESMARTBARCODE = "webclientreplacesmartbarcode.jar";
	public final static String WEB_CLIENTCLEANROOMPACKINGINSTRUCTIONS = "webclientcleanroompackinginstructions.jar";
	public final static String WEB_MOBILE_FIREBASE_SERVICES="absmobilefirebaseservices.jar";
	
}
