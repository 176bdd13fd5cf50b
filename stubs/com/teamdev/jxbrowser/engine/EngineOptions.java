// Stand-in for com.teamdev.jxbrowser.engine.EngineOptions of the JxBrowser library; the stand-in engine needs no option.
package com.teamdev.jxbrowser.engine;

public final class EngineOptions {

	private EngineOptions() {
	}

	public static Builder newBuilder(RenderingMode renderingMode) {
		// The rendering mode is ignored here.
		return new Builder();
	}

	public static final class Builder {

		private Builder() {
		}

		public EngineOptions build() {
			return new EngineOptions();
		}
	}
}
