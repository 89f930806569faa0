package unnamed;

import com.google.common.collect.ImmutableList;

import org.checkerframework.dataflow.qual.SideEffectFree;

public interface MediaExtractor {
	void init(ExtractorOutput output);

	int read(SeekInput input, PositionHolder position);

	void seek(long timeUs, long disallowedOffset);

	boolean sniff(SeekInput input);

	/** Returns this instance unless overridden. */
	@SideEffectFree
	default MediaExtractor unwrap() {
		return this;
	}

	/** Returns an empty list unless overridden. */
	default ImmutableList getChunks() {
		return ImmutableList.of();
	}

	void release();
}
