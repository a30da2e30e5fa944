package unnamed;

import com.google.android.exoplayer2.metadata.emsg.EventMessage;

/**
 * Data of an event stream.
 */
public final class EventStreamData {

  /**
   * The scheme id URI used to identify the event stream.
   */
  public final String schemeIdUri;

  /**
   *  The value used to identify the event stream.
   */
  public final String value;

  /**
   * The timescale of the event stream.
   */
  public final long timescale;

  /**
   * The presentation times of the events.
   */
  public final long[] presentationTimesUs;

  /**
   * The events of the stream.
   */
  public final EventMessage[] events;

  /** Creates an instance. */
  public EventStreamData(
      String schemeIdUri,
      String value,
      long timescale,
      long[] presentationTimesUs,
      EventMessage[] events) {
    this.schemeIdUri = schemeIdUri;
    this.value = value;
    this.timescale = timescale;
    // The arrays are stored as given, not copied.
    this.presentationTimesUs = presentationTimesUs;
    this.events = events;
  }

  /** Returns a key built from the scheme id URI and the value. */
  public String getKey() {
    // With schemeIdUri "urn:a" and value "b", the key is "urn:a/b". A null part becomes "null" in
    // the key.
    return schemeIdUri + "/" + value;
  }
}
