/*
 * Turns an OkHttp response into a Bitmap by decoding its body's byte stream; the id argument is
 * not used.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.Response;

public abstract class BitmapResponseHandler extends ResponseParser<Bitmap> {
    @Override
    public Bitmap convertResponse(Response response, long id) throws Exception {
        return BitmapFactory.decodeStream(response.body().byteStream());
    }
}
