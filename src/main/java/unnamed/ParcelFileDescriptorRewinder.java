/*
 * Adapts a ParcelFileDescriptor to the me2 rewinder interface. The Factory builds one rewinder per
 * descriptor. a() seeks the descriptor back to offset 0 before returning it, so each read starts
 * at the beginning. b() does nothing, so the descriptor is not closed here.
 */
package unnamed;

import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import java.io.IOException;

public final class ParcelFileDescriptorRewinder implements me2<ParcelFileDescriptor> {
    public final DescriptorHolder wrapper;

    /**
     * Reports ParcelFileDescriptor as its data class; b casts its input, so any other type throws
     * ClassCastException.
     */
    public static final class Factory implements me2.a {
        @Override
        public final Class<ParcelFileDescriptor> a() {
            return ParcelFileDescriptor.class;
        }

        @Override
        public final me2 b(Object data) {
            ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) data;
            return new ParcelFileDescriptorRewinder(parcelFileDescriptor);
        }
    }

    public static final class DescriptorHolder {
        public final ParcelFileDescriptor descriptor;

        public DescriptorHolder(ParcelFileDescriptor descriptor) {
            this.descriptor = descriptor;
        }
    }

    public ParcelFileDescriptorRewinder(ParcelFileDescriptor parcelFileDescriptor) {
        this.wrapper = new DescriptorHolder(parcelFileDescriptor);
    }

    @Override
    public final void b() {
    }

    @Override
    public final ParcelFileDescriptor a() {
        DescriptorHolder holder = this.wrapper;
        try {
            // lseek moves the file offset shared by every user of this descriptor, so the next
            // read starts at byte 0; pipes and sockets cannot seek and fail here.
            Os.lseek(holder.descriptor.getFileDescriptor(), 0L, OsConstants.SEEK_SET);
            return holder.descriptor;
        } catch (ErrnoException e) {
            // The ErrnoException is wrapped in an IOException and thrown without being declared,
            // because a() declares no checked exception.
            throw sneakyThrow(new IOException(e));
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
