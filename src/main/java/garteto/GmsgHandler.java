package garteto;

import java.util.Map;

/** Handles one kind of message ("gmsg") sent from an ad's JavaScript, with its parameters. */
public interface GmsgHandler {
    void handle(Object host, Map<String, String> params);
}
