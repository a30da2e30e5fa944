package unnamed;

import java.io.IOException;

public interface ResponseCache {
  HttpResponse get(HttpRequest request) throws IOException;

  CacheWriteRequest put(HttpResponse response) throws IOException;

  void remove(HttpRequest request) throws IOException;

  /**
   * Unlike get, put and remove, update takes both responses and declares no IOException.
   */
  void update(HttpResponse cached, HttpResponse network);

  void trackConditionalCacheHit();

  void trackResponse(CacheDecision cacheStrategy);
}
