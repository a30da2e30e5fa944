/*
 * Picks a bh2 by the MIME string that br2.g derives from the format. Three known audio and video
 * types each get their own class, and any other string gives null.
 */
package unnamed;

import androidx.annotation.Nullable;

/** Default {@link bh2.a_2} implementation. */
public final class DefaultDecoderFactory implements bh2.a_2 {

  @Override
  @Nullable
  public bh2 a(yf2 format) {
    String str = br2.g(format.a_6.f);
    switch (str) {
      case "audio/mp4a-latm":
        return new yg2(format);
      case "audio/ac3":
        return new zg2(format);
      case "video/avc":
        return new ah2(format);
      default:
        return null;
    }
  }
}
