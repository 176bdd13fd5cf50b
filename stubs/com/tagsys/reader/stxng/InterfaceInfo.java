// Stand-in for com.tagsys.reader.stxng.InterfaceInfo of the TagSys STXNG reader library: how a Device is reached.
package com.tagsys.reader.stxng;

import java.io.IOException;
import java.net.Socket;

public abstract class InterfaceInfo {

	abstract Socket connect() throws IOException;
}
