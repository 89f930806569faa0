/*
 * Audio processor that rebuilds each 16-bit PCM frame by taking input channels in the order given
 * by an int map, so channels can be reordered, dropped or repeated. channelMap is set from outside
 * and checked against the input format in onConfigure. c copies it into activeChannelMap, which
 * queueInput uses, and e clears both.
 */
package unnamed;

import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.BaseAudioProcessor;

import java.nio.ByteBuffer;

public final class ChannelMappingAudioProcessor extends BaseAudioProcessor {
    public int[] channelMap;
    public int[] activeChannelMap;

    @Override
    public final AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat inputFormat) throws AudioProcessor.UnhandledAudioFormatException
    {
        int[] channelMap_ = this.channelMap;
        if (channelMap_ == null) {
            // A null map returns AudioProcessor.AudioFormat.e, the same value returned below when
            // the map changes nothing.
            return AudioProcessor.AudioFormat.e;
        } else {
            boolean outputChanged = false;
            int channelCount = inputFormat.b;
            // Only encoding value 2 is accepted, because queueInput reads and writes each sample
            // as a 2-byte short.
            if (inputFormat.c != 2) {
                throw new AudioProcessor.UnhandledAudioFormatException(inputFormat);
            } else {
                // outputChanged starts true when the map's length differs from the input channel
                // count and becomes true when any entry is not its own index; example: map {1,0}
                // on 2 channels swaps them and changes output, while {0,1} leaves it unchanged.
                outputChanged = channelCount != channelMap_.length;
                for(int i = 0; i < channelMap_.length; ++i) {
                    int channelIndex = channelMap_[i];
                    // An index at or above the input channel count would read past the end of a
                    // frame, so such a map refuses the format.
                    if (channelIndex >= channelCount) {
                        throw new AudioProcessor.UnhandledAudioFormatException(inputFormat);
                    }

                    outputChanged |= channelIndex != i;
                }

                return outputChanged ? new AudioProcessor.AudioFormat(inputFormat.a, channelMap_.length, 2) : AudioProcessor.AudioFormat.e;
            }
        }
    }

    @Override
    public final void c()
    {
        this.activeChannelMap = this.channelMap;
    }

    @Override
    public final void e()
    {
        this.activeChannelMap = null;
        this.channelMap = null;
    }

    @Override
    public final void queueInput(ByteBuffer inputBuffer)
    {
        int[] activeMap = this.activeChannelMap;
        activeMap.getClass();
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        // Example: with this.b.d at 4 and this.c.d at 6, a 400-byte input gives 100 frames and a
        // 600-byte output buffer.
        int frameCount = (limit - position) / this.b.d;
        int outputSize = frameCount * this.c.d;
        ByteBuffer buffer = this.replaceOutputBuffer(outputSize);

        while(position < limit) {
            for (int channelIndex : activeMap) {
                   // Each sample is read by absolute index, channelIndex * 2 bytes past the frame
                   // start, so the input position stays put until it is set to limit below;
                   // example: channelIndex 1 in a frame starting at byte 8 reads bytes 10 and 11.
                   buffer.putShort(inputBuffer.getShort(channelIndex * 2 + position));
            }

            position += this.b.d;
        }

        inputBuffer.position(limit);
        // flip makes the written samples readable from position 0 for whoever consumes the output.
        buffer.flip();
    }
}
