// Stand-in for com.xuggle.mediatool.ToolFactory of the Xuggler video library. Without its native encoders, the
// writer it makes stores the frames as a Motion-JPEG stream (one JPEG image after the other) under the given name,
// whatever codec is asked for; video players and ffmpeg read such a stream.
package com.xuggle.mediatool;

import com.xuggle.xuggler.ICodec;

import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

public final class ToolFactory {

	private ToolFactory() {
	}

	public static IMediaWriter makeWriter(String url) {
		return new IMediaWriter() {
			private OutputStream out;

			@Override
			public void addVideoStream(int inputIndex, int streamId, ICodec.ID codec, int width, int height) {
				try {
					out = new BufferedOutputStream(new FileOutputStream(url));
				} catch (IOException e) {
					throw new UncheckedIOException("Cannot write " + url, e);
				}
			}

			@Override
			public void encodeVideo(int streamIndex, BufferedImage image, long timeStamp, TimeUnit timeUnit) {
				if (out == null) {
					throw new IllegalStateException("No video stream added to " + url);
				}
				try {
					// The time stamp is dropped here, unlike Xuggler, which times each frame by
					// it.
					ImageIO.write(image, "jpg", out);
				} catch (IOException e) {
					throw new UncheckedIOException("Cannot write " + url, e);
				}
			}

			@Override
			public void close() {
				try {
					if (out != null) {
						out.close();
					}
				} catch (IOException e) {
					throw new UncheckedIOException("Cannot close " + url, e);
				}
				out = null;
			}
		};
	}
}
