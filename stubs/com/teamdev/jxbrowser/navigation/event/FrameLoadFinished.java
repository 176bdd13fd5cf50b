// Stand-in for com.teamdev.jxbrowser.navigation.event.FrameLoadFinished of the JxBrowser library.
package com.teamdev.jxbrowser.navigation.event;

import com.teamdev.jxbrowser.frame.Frame;

public final class FrameLoadFinished {

	private final Frame frame;

	public FrameLoadFinished(Frame frame) {
		this.frame = frame;
	}

	public Frame frame() {
		return frame;
	}
}
