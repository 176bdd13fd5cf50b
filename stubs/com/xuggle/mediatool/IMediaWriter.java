// Stand-in for com.xuggle.mediatool.IMediaWriter of the Xuggler video library: writes a video frame by frame.
package com.xuggle.mediatool;

import com.xuggle.xuggler.ICodec;

import java.awt.image.BufferedImage;
import java.util.concurrent.TimeUnit;

public interface IMediaWriter {

	void addVideoStream(int inputIndex, int streamId, ICodec.ID codec, int width, int height);

	void encodeVideo(int streamIndex, BufferedImage image, long timeStamp, TimeUnit timeUnit);

	void close();
}
