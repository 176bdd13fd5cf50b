package obvatia.comm;

/**
 * Login of a TCP reader that asks for one: user name, password and reader id.
 */
public class TCPCredentials {

	/**
	 * All three fields start as null and the setters accept any value, null included; nothing here
	 * checks them.
	 */
	private String username;
	private String password;
	private String readerID;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getReaderID() {
		return readerID;
	}

	public void setReaderID(String readerID) {
		this.readerID = readerID;
	}
}
