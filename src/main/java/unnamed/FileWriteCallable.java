/*
 * Runs one of two blocking tasks when called, chosen by kind. Kind 0 delegates to
 * ProtoStorageClient.b with the target and a parser. Any other kind writes the argument into the
 * File in the target's field a by way of a temporary sibling file, then renames that file over a
 * and returns null.
 */
package unnamed;

import com.google.common.io.Files;
import com.google.firebase.inappmessaging.internal.ProtoStorageClient;
import com.google.protobuf.Parser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class FileWriteCallable implements Callable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public FileWriteCallable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0:
                return ProtoStorageClient.b((ProtoStorageClient) this.target, (Parser) this.argument);
            default:
                ads_mobile_sdk.mm0 fileStore = (ads_mobile_sdk.mm0) this.target;
                Object obj = this.argument;
                // Locking on the target serialises writes that share it, so two calls never
                // interleave on the same temp file.
                synchronized (fileStore) {
                    Files.createParentDirs(fileStore.a);
                    // Example: a destination named cache.pb is first written as cache.pb.temp in
                    // the same directory.
                    File file = new File(fileStore.a.getParent(), fileStore.a.getName() + ".temp");
                    try {
                        // try-with-resources closes the stream before the rename, so the rename
                        // sees the finished file.
                        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                            fileStore.c.a(obj, fileOutputStream);
                        }
                        if (!file.renameTo(fileStore.a)) {
                            throw new IOException("Failed to rename file.");
                        }
                    } catch (IOException e) {
                        file.delete();
                        throw e;
                    }
                }
                return null;
        }
    }
}
