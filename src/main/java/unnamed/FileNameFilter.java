/*
 * Delegates each FilenameFilter accept call to Utility.a with the directory and name unchanged,
 * and returns its answer.
 */
package unnamed;

import com.facebook.internal.Utility;

import java.io.File;
import java.io.FilenameFilter;

public final class FileNameFilter implements FilenameFilter {

    @Override
    public final boolean accept(File file, String str){
        return Utility.a(file, str);
    }
}
