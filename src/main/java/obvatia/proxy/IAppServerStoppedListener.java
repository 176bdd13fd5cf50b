package obvatia.proxy;

/** Told when the application server stopped or cannot be reached again, so the user is logged out. */
public interface IAppServerStoppedListener {

	/**
	 * Takes no reason or server, so the listener must handle the logout itself.
	 */
	void onLogout();
}
