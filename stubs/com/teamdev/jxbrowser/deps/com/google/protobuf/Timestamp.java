// Stand-in for com.teamdev.jxbrowser.deps.com.google.protobuf.Timestamp (the protocol-buffers time stamp that the
// JxBrowser library ships); only its class is used, as a table column's type.
package com.teamdev.jxbrowser.deps.com.google.protobuf;

public final class Timestamp {

	private Timestamp() {
	}
}
