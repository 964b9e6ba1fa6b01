package garteto;

import java.util.ArrayList;

/** The events of one ad, which its listeners attach to. */
public class AdEventSource {
    public final ArrayList<RtbAdListener> listeners = new ArrayList<>();
}
