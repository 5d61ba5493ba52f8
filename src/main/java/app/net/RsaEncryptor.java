/*
 * Encrypts bytes with raw RSA exponentiation, splitting the input into chunks that each fill one
 * key-sized block. The output is the ciphertext of each block, each one prefixed with its length.
 */
package app.net;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.math.BigInteger;
import java.security.SecureRandom;

public final class RsaEncryptor {

	/**
	 * Key size in bits. With 1024, a block is 128 bytes and holds at most 117 data bytes.
	 */
	public int keySize;

	public RsaEncryptor(int keySize) {
		this.keySize = keySize;
	}

	public final byte[] encrypt(byte data[], BigInteger exp, BigInteger mod) throws Throwable {
		final int keyByteSize = keySize / 8;
		final int padByteSize = 11;
		final int maxBlockSize = keyByteSize - padByteSize;
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		DataOutputStream dout = new DataOutputStream(bout);
		final SecureRandom random = new SecureRandom();

		int position = 0;
		int lenght = data.length;
		// Example with a 1024-bit key: 300 bytes split into chunks of 117, 117 and 66. Empty input
		// writes nothing.
		while (lenght > position) {
			int blockSize = Math.min(lenght - position, maxBlockSize);
			final byte[] usebuf;
			if (lenght == blockSize && position == 0) {
				usebuf = data;
			} else {
				usebuf = new byte[blockSize];
				System.arraycopy(data, position, usebuf, 0, blockSize);
			}
			position += blockSize;

			if (usebuf.length > keyByteSize - 1) {
				throw new Throwable("Message too large");
			}

			// Block layout: marker byte, 4-byte length, random filler, then the data right-aligned.
			byte[] block = new byte[keyByteSize];
			block[0] = 1;
			int usebufLenght = usebuf.length;
			block[1] = (byte) ((usebufLenght >> 24) & 0xFF);
			block[2] = (byte) ((usebufLenght >> 16) & 0xFF);
			block[3] = (byte) ((usebufLenght >> 8) & 0xFF);
			block[4] = (byte) ((usebufLenght) & 0xFF);
			// Example: 66 data bytes in a 128-byte block give filler at bytes 5 to 61 and data at
			// bytes 62 to 127.
			int fillerLength = keyByteSize - usebufLenght - 5;
			if (fillerLength > 0) {
				byte[] filler = new byte[fillerLength];
				random.nextBytes(filler);
				System.arraycopy(filler, 0, block, 5, fillerLength);
			}
			System.arraycopy(usebuf, 0, block, keyByteSize - usebufLenght, usebufLenght);

			// Leading byte 1 keeps the integer positive and full-width.
			BigInteger a = new BigInteger(block);
			if (a.compareTo(mod) > 0) {
				throw new Throwable("the message must be smaller than the modulue");
			}
			a = a.modPow(exp, mod);
			byte[] c = a.toByteArray();
			// toByteArray can add a sign byte or drop leading zeros, so ciphertext lengths vary;
			// the 4-byte big-endian length lets a reader split them.
			dout.writeInt(c.length);
			dout.write(c);
		}

		dout.close();
		return bout.toByteArray();

	}
}
