/*
 * Two byte transforms that use one integer key. Decoding XORs every byte of a stream with the key
 * and Base64-decodes the result. Encoding reads a file through a Base64.InputStream, XORs every
 * byte it reads with the key, and writes the bytes to destDir plus the file's name.
 */
package com.zalbevo.engine;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.iharder.Base64;

public class BitmapCodec
{
	/**
	 * XORs each byte with the low 8 bits of pPassword, then passes the whole result to
	 * Base64.decode.
	 */
	public static byte[] decodeFromInputStream(InputStream pInputStream, int pPassword) throws IOException
	{
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		final int BUFSIZ = 4096;
		final byte[] b = new byte[BUFSIZ];
		int n;
		
		while (true)
		{
			// Each read takes up to 4096 bytes, and -1 marks the end of the stream.
			n = pInputStream.read(b, 0, BUFSIZ);
			if (n != -1)
			{
				for (int i = 0; i < n; i++)
				{
					b[i] ^= pPassword;
				}
				baos.write(b, 0, n); 
			}
			else
			{
				break;
			}
		}
		baos.flush();
		final byte[] decodedByteArray = baos.toByteArray();
		return Base64.decode(decodedByteArray, 0, decodedByteArray.length, 0);
	}
	
	public static String encodeFileToFile(final String infilename, final String destDir, int pPassword)
			throws IOException
	{
		OutputStream out;
		File infile;
		Base64.InputStream bis = null;
		byte[] buffer;
		int length = 0, numBytes=4096;
		try
		{
			infile = new File(infilename);
			// Buffer sized at 1.4x the file plus one, with at least 40 bytes, to hold the
			// Base64 stream output.
			int maxNumBytes = (int) (infile.length() * 1.4 + 1);
			buffer = new byte[Math.max(maxNumBytes, 40)];
			bis = new Base64.InputStream(new BufferedInputStream(new FileInputStream(infile)), 1);

			int n;
			// Each read appends at offset length, so the buffer fills in order until read returns
			// a negative value.
			while ((n = bis.read(buffer, length, numBytes)) >= 0)
			{
				int maxOffset = length + n;
				for (int i = length; i < maxOffset; i++)
				{
					// Compound XOR on a byte keeps only the key's low 8 bits.
					buffer[i] ^= pPassword;
				}
				length += n;
			}
			// destDir is joined by plain concatenation, so it needs its own trailing separator:
			// "out/" gives "out/a.png", but "out" gives "outa.png".
			String outfilename = destDir + infile.getName();

			out = null;
			try
			{
				out = new BufferedOutputStream(new FileOutputStream(outfilename));
				out.write(buffer, 0, length);

			}
			finally
			{
				try
				{
					// Errors on close are swallowed, both here and for the input stream below.
					out.close();
				}
				catch (Exception e)
				{
				}
			}
		}
		finally
		{
			try
			{
				bis.close();
			}
			catch (Exception e)
			{
			}
		}

		return null;
	}
}
