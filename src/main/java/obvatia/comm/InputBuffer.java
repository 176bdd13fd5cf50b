/*
 * Holds received bytes in a fixed-capacity array with a fill count and a filled flag. Bytes are
 * appended with add, read back as strings or a debug dump, and split off message by message with
 * remove, which returns the bytes before a terminator and shifts what follows to the front.
 */
package obvatia.comm;

public class InputBuffer {
	private byte[] buffer;
	private int size = 0;
	private boolean bufferFilled = false;

	public InputBuffer(int size) {
		buffer = new byte[size];
		reset();
	}

	public void add(InputBuffer tempBuffer) {
		add(tempBuffer.buffer, tempBuffer.getSize());
	}

	public void add(InputBuffer tempBuffer, int tempSize) {
		add(tempBuffer.buffer, tempSize);
	}

	/**
	 * When the new bytes would exceed capacity, the old content is discarded and the new bytes are
	 * written from the start: capacity 10, size 8, adding 4 bytes leaves size 4.
	 */
	public void add(byte[] tempBuffer, int tempSize) {
		int newSize = size + tempSize;

		if (newSize > buffer.length) {
			reset();
			newSize = tempSize;
		}

		for (int j = size; j < newSize; j++)
			buffer[j] = tempBuffer[j - size];

		size = newSize;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getSize() {
		return size;
	}

	public void setBufferFilled(boolean bufferFilled) {
		this.bufferFilled = bufferFilled;
	}

	public boolean isBufferFilled() {
		return bufferFilled;
	}

	public void reset() {
		size = 0;
		bufferFilled = false;

		for (int i = 0; i < buffer.length; i++)
			buffer[i] = 0;
	}

	/**
	 * Drops the last counted byte, so size must be at least 1; bytes are decoded with the platform
	 * default charset.
	 */
	public String getStringForWeigh() {
		final String strRaw = new String(buffer);
		return strRaw.substring(0, size - 1);
	}

	public String getString() {
		final String strRaw = new String(buffer);
		return strRaw.substring(0, size);
	}

	public String formatBuffer() {
		final StringBuilder str = new StringBuilder();
		for (int i = 0; i < size; i++)
			str.append("(").append(buffer[i]).append(")");

		return str.toString();
	}

	public byte[] getBuffer() {
		return buffer;
	}

	/**
	 * Example: size 10, first positive byte at 0, finalPos 3, terminatorLength 2 returns bytes
	 * 0..2, moves bytes 5..9 to the front and leaves size 5. Returns null when every byte up to
	 * finalPos is non-positive.
	 */
	public InputBuffer remove(int finalPos, int terminatorLength) {
		final byte bytes1[] = getBuffer();
		int firstPos = 0;
		// skip leading non-positive bytes
		for (firstPos = 0; (firstPos < size) && (bytes1[firstPos] <= 0); firstPos++) {
		}

		if (firstPos > finalPos)
			return null;

		final InputBuffer firstBarCodeBuffer = new InputBuffer(size);
		final byte bytes2[] = new byte[size];
		int i = 0;
		for (i = firstPos; i <= finalPos; i++)
			bytes2[i - firstPos] = bytes1[i];

		firstBarCodeBuffer.add(bytes2, finalPos - firstPos);

		final int indexAfterTerminator = finalPos + terminatorLength;
		for (i = indexAfterTerminator; i < size; i++)
			bytes1[i - indexAfterTerminator] = bytes1[i];

		size -= indexAfterTerminator;

		return firstBarCodeBuffer;
	}

	public void copybuffer(byte[] b, int beginIndex, int endIndex) {
		for (int i = beginIndex; i < endIndex; i++) {
			buffer[i - beginIndex] = b[i];
		}
	}

	/**
	 * Copies the bytes from beginIndex up to size into a new buffer whose capacity equals that
	 * length, keeping the filled flag.
	 */
	public InputBuffer subbuffer(int beginIndex) {
		InputBuffer newBuffer = new InputBuffer(this.getSize() - beginIndex);
		newBuffer.setSize(this.getSize() - beginIndex);
		newBuffer.copybuffer(this.getBuffer(), beginIndex, this.getSize());
		newBuffer.setBufferFilled(this.isBufferFilled());
		return newBuffer;
	}

	protected void printBuffer(String name) {
		System.out.print(name + "=");
		System.out.print(getString() + " ");
		System.out.print(formatBuffer());
		System.out.println(" size=" + size);
	}

}
