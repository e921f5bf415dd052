package com.mivorio.dev14168.app384649;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class ForceSkipInputStream extends FilterInputStream
{
	public ForceSkipInputStream(InputStream in)
	{
		super(in);
	}

	public final long skip(long bytesToSkip) throws IOException
	{
		long totalBytesSkipped = 0L;
		while (totalBytesSkipped < bytesToSkip)
		{
			long bytesSkipped = in.skip(bytesToSkip - totalBytesSkipped);
			if (bytesSkipped == 0L)
			{
				// skip() made no progress: read one byte to detect the end of the stream
				int b = read();
				if (b < 0)
				{
					break;
				}
				bytesSkipped = 1;
			}
			totalBytesSkipped += bytesSkipped;
		}
		return totalBytesSkipped;
	}
}
