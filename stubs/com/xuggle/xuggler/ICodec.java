// Stand-in for com.xuggle.xuggler.ICodec of the Xuggler video library: the codec names.
package com.xuggle.xuggler;

public interface ICodec {

	enum ID {
		CODEC_ID_MPEG4
	}
}
