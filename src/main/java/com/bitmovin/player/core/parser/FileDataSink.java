/*
 * Media3 DataSink that writes the bytes of an opened DataSpec to a local file whose path is the
 * spec's URI string. Each callback wraps its work so checked I/O exceptions are rethrown unchecked
 * through sneakyThrow.
 */
package com.bitmovin.player.core.parser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import androidx.media3.datasource.DataSink;
import androidx.media3.datasource.DataSpec;

public class FileDataSink implements DataSink
{
    private OutputStream outputStream;

    @Override
    public void close()
    {
        try
        {
            // close tolerates a sink that was never opened.
            if ( outputStream != null )
            {
                outputStream.close();
            }
        }
        catch ( Throwable e )
        {
            throw sneakyThrow( e );
        }
    }

    @Override
    public void open( DataSpec dataSpecInfo )
    {
        try
        {
            // The URI string is used directly as a file path, so callers pass a plain path, as
            // ThumbnailDownloadTask does; FileOutputStream truncates an existing file.
            File file = new File( dataSpecInfo.uri.toString() );
            outputStream = new FileOutputStream( file );
        }
        catch ( Throwable e )
        {
            throw sneakyThrow( e );
        }
    }

    @Override
    public void write( byte[] buffer, int offset, int length )
    {
        try
        {
            // Requires a prior open; bytes go straight to the file stream without extra buffering.
            outputStream.write( buffer, offset, length );
        }
        catch ( Throwable e )
        {
            throw sneakyThrow( e );
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T
    {
        throw ( T ) thrown;
    }
}
