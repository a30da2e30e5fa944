package com.google.android.exoplayer2.extractor.flv;

import com.google.android.exoplayer2.util.ParsableByteArray;

/**
 * Stand-in for ExoPlayer's FLV tag reader base class. The served ExoPlayer keeps it package-private
 * and reads its own byte array type, so FlvMetadataReader cannot extend it; this one is public and
 * reads ExoPlayer's ParsableByteArray. A reader parses a tag's header, then its payload.
 */
public abstract class TagPayloadReader {

    protected TagPayloadReader(Object output) {
    }

    /** Forgets the state of the tag being read. */
    public abstract void seek();

    /** Reads a tag's header; false when the tag should be skipped. */
    protected abstract boolean parseHeader(ParsableByteArray data);

    /** Reads a tag's payload. */
    protected abstract boolean parsePayload(ParsableByteArray data, long timeUs);
}
