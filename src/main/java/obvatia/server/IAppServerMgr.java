package obvatia.server;

/** Whether the application server is up and passed its self test. */
public interface IAppServerMgr {

	/**
	 * Says only whether the server started, not how its self test went.
	 */
	public boolean isApplicationServerStarted();

	/** One of ABSSystemUtils' SELF_TEST_STATUS values. */
	public int getServerSelfTestStatus();
}
