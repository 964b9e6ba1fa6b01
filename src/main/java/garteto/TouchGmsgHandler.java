/*
 * Turns string touch parameters into integers for the host's overlay listener, logging rather than
 * throwing on bad input.
 */
package garteto;

import java.util.Map;

/** Forwards a touch event, given by the "tx", "ty" and "td" parameters, to the host's overlay. */
public final class TouchGmsgHandler implements GmsgHandler {

  public static final TouchGmsgHandler INSTANCE = new TouchGmsgHandler();

  @Override
  public final void handle(Object host, Map<String, String> params) {
    TouchHost touchHost = (TouchHost) host;
    TouchConfig touchConfig = TouchConfigs.config;
    String xText = params.get("tx");
    String yText = params.get("ty");
    String duration = params.get("td");
    try {
      // A missing key yields null, which parseInt also rejects with NumberFormatException, so it
      // is logged like malformed text such as "12.5".
      int x = Integer.parseInt(xText);
      int y = Integer.parseInt(yText);
      int d = Integer.parseInt(duration);
      OverlayView overlayView = touchHost.getOverlay();
      // Without an overlay, the parsed touch is dropped silently.
      if (overlayView != null) {
        overlayView.touchListener.onTouch(x, y, d);
      }
    } catch (NumberFormatException e) {
      AdLog.log("Could not parse touch parameters from gmsg.");
    }
  }
}
