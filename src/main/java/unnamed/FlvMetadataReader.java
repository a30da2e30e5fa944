/*
 * Parses the typed script data carried by an FLV onMetaData tag and keeps the stream duration and
 * the keyframe time and file-position table it finds. parsePayload checks the tag name, then reads
 * the top-level ECMA array. Reading goes through static readers, one per value type, and they
 * recurse through readAmfValue, which dispatches on a single type byte. Results are stored in
 * fields that callers read through the getters. The parent is constructed over an EmptyOutput.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.flv.TagPayloadReader;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.util.ParsableByteArray;

public final class FlvMetadataReader extends TagPayloadReader {
    private static final int AMF_TYPE_BOOLEAN = 1;
    private static final int AMF_TYPE_DATE = 11;
    private static final int AMF_TYPE_ECMA_ARRAY = 8;
    private static final int AMF_TYPE_END_MARKER = 9;
    private static final int AMF_TYPE_NUMBER = 0;
    private static final int AMF_TYPE_OBJECT = 3;
    private static final int AMF_TYPE_STRICT_ARRAY = 10;
    private static final int AMF_TYPE_STRING = 2;
    private static final String DURATION_KEY = "duration";
    private static final String FILE_POSITIONS_KEY = "filepositions";
    private static final String KEYFRAMES_KEY = "keyframes";
    private static final String META_DATA_KEY = "onMetaData";
    private static final String TIMES_KEY = "times";
    /**
     * This is Long.MIN_VALUE + 1, and it stays at this value unless a positive duration is parsed.
     */
    private long durationUs = -9223372036854775807L;
    /**
     * Both arrays start empty and are always replaced together, so they keep equal lengths.
     */
    private long[] keyframeFilePositions = new long[0];
    private long[] keyframeTimesUs = new long[0];

    public FlvMetadataReader() {
        super(new EmptyOutput());
    }

    /**
     * Any type byte not listed here, including 9, returns null without consuming bytes, and
     * callers drop null values instead of storing them.
     */
    @Nullable
    private static Object readAmfValue(ParsableByteArray data, int type) {
        if (type == 0) {
            return readNumber(data);
        }
        if (type == 1) {
            return readBoolean(data);
        }
        if (type == 2) {
            return readString(data);
        }
        if (type == 3) {
            return readObject(data);
        }
        if (type == 8) {
            return readEcmaArray(data);
        }
        if (type == 10) {
            return readStrictArray(data);
        }
        if (type != 11) {
            return null;
        }
        return readDate(data);
    }

    private static Boolean readBoolean(ParsableByteArray data) {
        // Any byte other than 1, for example 0 or 255, reads as false.
        return Boolean.valueOf(data.readUnsignedByte() == 1);
    }

    private static Date readDate(ParsableByteArray data) {
        // The 8-byte double is truncated to a long and passed to Date as milliseconds since the
        // epoch. The 2 bytes after it are then skipped, so the position ends after the whole date.
        Date date = new Date((long) readNumber(data).doubleValue());
        data.skipBytes(2);
        return date;
    }

    private static HashMap<String, Object> readEcmaArray(ParsableByteArray data) {
        // Reads exactly count pairs, each a key string, a type byte and a value. Any bytes after
        // the last pair are left unread.
        int count = data.readUnsignedIntToInt();
        HashMap<String, Object> hashMap = new HashMap<>();
        for (int i = 0; i < count; i++) {
            String readString = readString(data);
            Object readAmfValue = readAmfValue(data, readType(data));
            if (readAmfValue != null) {
                // A repeated key overwrites its earlier value, and a null value is not stored at
                // all.
                hashMap.put(readString, readAmfValue);
            }
        }
        return hashMap;
    }

    private static HashMap<String, Object> readObject(ParsableByteArray data) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // Pairs are read until a type byte of 9 appears. The key string read just before that byte
        // is discarded.
        while (true) {
            String readString = readString(data);
            int readType = readType(data);
            if (readType != 9) {
                Object readAmfValue = readAmfValue(data, readType);
                if (readAmfValue != null) {
                    hashMap.put(readString, readAmfValue);
                }
            } else {
                return hashMap;
            }
        }
    }

    private static Double readNumber(ParsableByteArray data) {
        // Reads 8 bytes as a long and reinterprets those 64 bits as an IEEE 754 double.
        return Double.valueOf(Double.longBitsToDouble(data.readLong()));
    }

    private static ArrayList<Object> readStrictArray(ParsableByteArray data) {
        // Elements whose type gives null are skipped, so the list can be shorter than count.
        int count = data.readUnsignedIntToInt();
        ArrayList<Object> arrayList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Object readAmfValue = readAmfValue(data, readType(data));
            if (readAmfValue != null) {
                arrayList.add(readAmfValue);
            }
        }
        return arrayList;
    }

    private static String readString(ParsableByteArray data) {
        // The 2-byte length caps a string at 65535 bytes, and the bytes are decoded with the
        // platform default charset.
        int length = data.readUnsignedShort();
        // The start position is captured before skipping, so the String covers bytes p to
        // p+length-1 while the position moves to p+length.
        int position = data.getPosition();
        data.skipBytes(length);
        return new String(data.getData(), position, length);
    }

    private static int readType(ParsableByteArray data) {
        return data.readUnsignedByte();
    }

    @Override
    public boolean parseHeader(ParsableByteArray data) {
        return true;
    }

    public long getDurationUs() {
        return this.durationUs;
    }

    public long[] getKeyframeFilePositions() {
        return this.keyframeFilePositions;
    }

    public long[] getKeyframeTimesUs() {
        return this.keyframeTimesUs;
    }

    @Override
    public boolean parsePayload(ParsableByteArray data, long timeUs) {
        // The payload must be a string value equal to onMetaData followed by an ECMA array. Any
        // mismatch returns false before any field changes.
        if (readType(data) != 2) {
            return false;
        }
        if (!"onMetaData".equals(readString(data))) {
            return false;
        }
        if (readType(data) != 8) {
            return false;
        }
        Map readEcmaArray = readEcmaArray(data);
        Object obj = readEcmaArray.get("duration");
        if (obj instanceof Double) {
            double doubleValue = ((Double) obj).doubleValue();
            // Duration is in seconds, so 12.5 becomes 12,500,000 µs. Zero or a negative value
            // keeps the previous duration.
            if (doubleValue > 0.0d) {
                this.durationUs = (long) (doubleValue * 1000000.0d);
            }
        }
        Object obj2 = readEcmaArray.get("keyframes");
        if (obj2 instanceof Map) {
            Map map = (Map) obj2;
            Object obj3 = map.get(FILE_POSITIONS_KEY);
            Object obj4 = map.get(TIMES_KEY);
            // Both lists must be present. If their sizes differ, only the first min pairs are
            // used: 5 positions and 4 times give 4 entries.
            if ((obj3 instanceof List) && (obj4 instanceof List)) {
                List list = (List) obj3;
                List list2 = (List) obj4;
                int size = Math.min(list.size(), list2.size());
                this.keyframeTimesUs = new long[size];
                this.keyframeFilePositions = new long[size];
                for (int i = 0; i < size; i++) {
                    Object obj5 = list.get(i);
                    Object obj6 = list2.get(i);
                    // A non-Double element in either list resets both arrays to empty and returns
                    // at once, but a duration parsed above is kept.
                    if (!(obj6 instanceof Double) || !(obj5 instanceof Double)) {
                        this.keyframeTimesUs = new long[0];
                        this.keyframeFilePositions = new long[0];
                        return false;
                    }
                    // Times scale from seconds to microseconds, so 2.0 becomes 2,000,000.
                    // Positions are truncated to whole byte offsets.
                    this.keyframeTimesUs[i] = (long) (((Double) obj6).doubleValue() * 1000000.0d);
                    this.keyframeFilePositions[i] = ((Double) obj5).longValue();
                }
            }
        }
        // Returns false whether or not metadata was found, and callers read the results through
        // the getters.
        return false;
    }

    @Override
    public void seek() {
    }
}
