package unnamed;

import okhttp3.Response;

/**
 * Turns an HTTP response into the value a request's callback hands on (a picture, say); id is
 * the request's.
 */
public abstract class ResponseParser<T> {

    public abstract T convertResponse(Response response, long id) throws Exception;
}
