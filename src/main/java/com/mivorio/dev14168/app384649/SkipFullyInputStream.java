package com.mivorio.dev14168.app384649;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkipFullyInputStream extends FilterInputStream {
    public SkipFullyInputStream(InputStream in) {
        super(in);
    }

    public final long skip(long bytesToSkip) throws IOException {
        long totalBytesSkipped = 0L;
        long bytesSkipped;
        for (; totalBytesSkipped < bytesToSkip; totalBytesSkipped += bytesSkipped) {
            bytesSkipped = this.in.skip(bytesToSkip - totalBytesSkipped);
            if (bytesSkipped == 0L) {
                // skip() made no progress: read one byte to detect the end of the stream
                int b = read();
                if (b < 0) {
                    break;
                }
                bytesSkipped = 1;
            }
        }
        return totalBytesSkipped;
    }
}
