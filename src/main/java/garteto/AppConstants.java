/*
 * Holds shared constants: the UTF-8 charset, one SharedSerializer instance and DefaultValue's
 * shared instance.
 */
package garteto;

import java.nio.charset.Charset;

public final class AppConstants {
  public static final Charset UTF8 = Charset.forName("UTF-8");
  public static final SharedSerializer sharedSerializer = new SharedSerializer();
  public static final DefaultValue defaultInstance = DefaultValue.instance;
}
