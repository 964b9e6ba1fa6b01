/*
 * A plain mutable holder for a cached HTTP response's body bytes, timing values, ETag and headers.
 * Response headers start as an empty map rather than null.
 */
package garteto;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class HttpCacheEntry {
  public byte[] data;
  public long softExpireTime;
  public long expireTime;
  public long serverDate;
  public long lastModified;
  public List allHeaders;
  public Map responseHeaders = Collections.emptyMap();
  public String etag;
}
