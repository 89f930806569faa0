/*
 * Downloads the images of a thumbnail track into files beside a local copy of the track. download
 * parses the thumbnail list from the URI, gives each distinct image URI a numbered local file,
 * writes a WebVTT file pointing at those files, then copies each image not yet on disk from the
 * data source into its file, reporting byte and count progress. cancel sets a flag checked before
 * each image and after each read. remove deletes the image files, the track file and its
 * directory, and always calls removeResource on cache.a for the URI.
 */
package com.bitmovin.player.core.parser;

import android.net.Uri;
import android.util.Pair;

import androidx.media3.common.PriorityTaskManager;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

import com.bitmovin.player.api.media.thumbnail.Thumbnail;
import com.bitmovin.player.core.internal.ThumbnailHelper;
import com.bitmovin.player.core.playback.NullSafeEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.media3.datasource.DataSpec;
import unnamed.DownloadManager2;
import unnamed.DownloadTask;
import unnamed.Interrupts;
import unnamed.VastXmlParser2;

public class ThumbnailDownloadTask implements DownloadTask
{
    protected final DataSource dataSource;
    protected final PriorityTaskManager priorityTaskManager;
    protected final FileDataSink sink;
    protected final CacheDataSource cache;
    private final AtomicBoolean cancelled;
    /**
     * Path prefix for image files: thn- inside the track file's directory, with a counter
     * appended, giving dir/thn-0, dir/thn-1 and so on.
     */
    private final String filePrefix;
    protected final File thumbnailFile;
    private final File thumbnailDir;
    protected final Uri uri;
    /**
     * Progress counters are volatile and also updated under the instance lock; totalCount stays -1
     * until resolveThumbnails runs, and getProgress reports that as -1.
     */
    private volatile long downloadedBytes;
    private volatile int downloadedCount;
    private List thumbnails;
    private volatile int totalCount;

    public ThumbnailDownloadTask( Uri uri, File file, CacheDataSource.Factory factory )
    {
        this.uri = uri;
        this.thumbnailFile = file;
        this.thumbnailDir = file.getParentFile();
        this.filePrefix = new File( this.thumbnailDir, "thn-" ).toString();
        this.cache = factory.b( null, 1 );
        this.dataSource = factory.a();
        this.sink = new FileDataSink();
        this.priorityTaskManager = null;
        this.totalCount = -1;
        this.cancelled = new AtomicBoolean();
    }

    /**
     * Gives each distinct image URI the next number in first-seen order, so repeats share a file;
     * URIs a, b, a map to thn-0, thn-1, thn-0.
     */
    private void assignLocalFile( Map map, Thumbnail thumbnail )
    {
        if ( map.containsKey( thumbnail.getUri().toString() ) )
        {
            return;
        }
        String str = this.filePrefix + map.size();
        map.put( thumbnail.getUri().toString(), str );
    }

    private static void checkCancelled( AtomicBoolean atomicBoolean ) throws InterruptedException
    {
        // Thread.interrupted clears the interrupt flag as it tests it; an interrupt or a set
        // cancel flag ends the download with InterruptedException.
        if ( Thread.interrupted() || ( atomicBoolean != null && atomicBoolean.get() ) )
        {
            throw new InterruptedException();
        }
    }

    private static DataSpec buildDataSpec( Uri uri )
    {
        Map map = Collections.EMPTY_MAP;
        VastXmlParser2.requireNonNullValueWithMessage( uri, "The uri must be set." );
        return new DataSpec( uri, 1, null, 0L, 0L, -1L, null, 1, map );
    }

    /**
     * Percentage of distinct images finished: 3 of 4 gives 75.0, an empty list counts as 100, and
     * an unknown total gives -1.
     */
    private final float getProgress()
    {
        int totalCount = this.totalCount;
        int downloadedCount = this.downloadedCount;
        if ( totalCount == -1 || downloadedCount == -1 )
        {
            return -1.0f;
        }
        if ( totalCount == 0 )
        {
            return 100.0f;
        }
        return ( ( downloadedCount * 100.0f ) / ( float ) totalCount );
    }

    private Map buildFileMap( List thumbnails )
    {
        HashMap hashMap = new HashMap();
        Iterator it = thumbnails.iterator();
        while ( it.hasNext() )
        {
            Thumbnail thumbnail = ( Thumbnail ) it.next();
            assignLocalFile( hashMap, thumbnail );
        }
        return hashMap;
    }

    @Override
    public void cancel()
    {
        this.cancelled.set( true );
    }

    @Override
    public void download( DownloadTask.ProgressListener progressListener ) throws IOException, InterruptedException
    {
        List<Pair> resolvedList;
        List withLocalUris;
        try {
            // Must run first: it reloads this.thumbnails and resets the counters that progress
            // reporting reads below.
            resolvedList = this.resolveThumbnails();
            byte[] buffer = new byte[131072];
            this.thumbnailFile.getParentFile().mkdirs();
            this.thumbnailFile.createNewFile();
            // Uses the same numbering as the file map from resolveThumbnails, because both number
            // URIs in the order of this.thumbnails with a fresh map.
            withLocalUris = this.withLocalUris( this.thumbnails );
            // The VTT file is written before any image is fetched, so it already names every local
            // file; false means it is overwritten, not appended to.
            ThumbnailVttWriter.writeVtt( new FileOutputStream( this.thumbnailFile, false ), withLocalUris );

            for ( int i = 0; i < resolvedList.size(); ++i )
            {
                checkCancelled( this.cancelled );
                boolean complete = false;
                try
                {
                    // The first element of each pair is opened as the source to read and the
                    // second as the local file to write.
                    DataSpec first = new DataSpec( Uri.parse( (String) resolvedList.get( i ).first ) );
                    DataSpec second = new DataSpec( Uri.parse( (String) resolvedList.get( i ).second ) );
                    this.dataSource.open( first );
                    this.sink.open( second );
                    while ( true )
                    {
                        // Copies in chunks of up to the 131072-byte buffer until the source
                        // returns -1 for end of input.
                        int read = this.dataSource.read( buffer, 0, 131072 );
                        if ( read != -1 ) {
                            checkCancelled( this.cancelled );
                            this.sink.write( buffer, 0, read );
                            // Progress is reported under the instance lock with -1 as the length
                            // argument and the running byte count across all images.
                            synchronized ( this )
                            {
                                this.downloadedBytes += ( long ) read;
                                if ( progressListener != null ) {
                                    ( ( DownloadManager2.ProgressListener ) progressListener ).onProgress( -1L, this.downloadedBytes, getProgress() );
                                }
                            }
                        } else {
                            synchronized ( this )
                            {
                                // An image counts as done only when its end of input is reached.
                                this.downloadedCount++;
                                complete = true;
                                if ( progressListener != null ) {
                                    ( ( DownloadManager2.ProgressListener ) progressListener ).onProgress( -1L, this.downloadedBytes, getProgress() );
                                }
                            }
                            break;
                        }
                    }

                }
                finally
                {
                    this.sink.close();
                    this.dataSource.close();
                    // Both ends are closed in every case and a partly written file is deleted, so
                    // the next resolveThumbnails does not count it as present.
                    if ( !complete )
                    {
                        new File( (String) resolvedList.get( i ).second ).delete();
                    }
                }
            }
        } catch ( Throwable e ) {
            throw e;
        }

    }

    @Override
    public void remove()
    {
        try
        {
            // Rebuilds the same URI-to-file numbering from the list read through the cache, then
            // deletes each image file.
            for ( Map.Entry entry : ( Set<Map.Entry> ) buildFileMap( loadThumbnailList( this.cache, this.uri ) ).entrySet() )
            {
                new File( ( String ) entry.getValue() ).delete();
            }
            this.thumbnailFile.delete();
            // Also removes the directory; File.delete only succeeds on an empty directory.
            this.thumbnailFile.getParentFile().delete();
        }
        catch ( IOException ignored){
        }
        finally
        {
            // Runs even when loading the list fails, passing the URI's DataSpec through cache.e.a
            // to cache.a.removeResource.
            this.cache.a.removeResource( this.cache.e.a( buildDataSpec( this.uri ) ) );
        }
    }

    private List withLocalUris(List list) {
        ArrayList arrayList = new ArrayList();
        HashMap hashMap = new HashMap();
        Iterator it = list.iterator();
        while ( it.hasNext())
        {
            Thumbnail thumbnail = ( Thumbnail ) it.next();
            assignLocalFile( hashMap, thumbnail );
            arrayList.add(ThumbnailHelper.generateThumbnailWithNewUri(thumbnail, Uri.parse("file://" + (String) hashMap.get(thumbnail.getUri().toString()))));
        }
        return arrayList;
    }

    public List loadThumbnailList(DataSource dataSource, Uri uri) throws IOException
    {
        return ( List ) ParsingLoadable.load( dataSource, new StreamParser(), buildDataSpec(uri), 10004 );
    }

    /**
     * Resets the counters, then counts images already on disk as downloaded and drops them.
     * Example: 4 distinct images with 1 file present give totalCount 4 and downloadedCount 1, and only
     * 3 entries are returned.
     */
    public List resolveThumbnails() throws IOException
    {
        this.thumbnails = loadThumbnailList( this.dataSource, this.uri );
        this.downloadedCount = 0;
        this.downloadedBytes = 0L;
        Map fileMap = buildFileMap( this.thumbnails );
        this.totalCount = fileMap.size();
        Iterator<Map.Entry> iterator = fileMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry next = iterator.next();
            // Existence is the only check, which is why download deletes files whose copy did not
            // complete.
            if (new File((String) next.getValue()).exists()) {
                synchronized (this) {
                    this.downloadedCount++;
                }
                iterator.remove();
            }
        }
        // The trimmed map is handed to NullSafeEquals.toImmutable, whose result download reads as
        // pairs of image URI and local path.
        return NullSafeEquals.toImmutable(fileMap);
    }
}
