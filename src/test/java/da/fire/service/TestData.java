package da.fire.service;

import android.content.Context;

import garteto.AppSettings;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Shared test support: the sample content database and the web API stand-in from stubs/server.
 */
public final class TestData {
    public static final int PORT = 8765;
    public static final String SERVER = "stubs/server/server.py";

    private TestData() {
    }

    /**
     * Builds the sample database.db into the app's databases folder and marks the database ready
     * in the settings.
     */
    public static File installDatabase(Context context) throws Exception {
        File db = databaseFile(context);
        run("python3", SERVER, "--build", db.getAbsolutePath());
        ((AppSettings) context.getApplicationContext()).setDatabaseReady(true);
        return db;
    }

    /** Makes the app's databases folder under Robolectric and returns the path of database.db in it. */
    public static File databaseFile(Context context) {
        File db = context.getDatabasePath("database.db");
        db.getParentFile().mkdirs();
        return db;
    }

    /**
     * Starts the API stand-in on 127.0.0.1:8765 unless one answers there already. It stops by
     * itself after a minute without requests, so test runs side by side can share it.
     */
    public static synchronized void startServer() throws Exception {
        if (answers()) {
            return;
        }
        new ProcessBuilder("python3", SERVER, "--port", String.valueOf(PORT), "--idle-exit", "60")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        for (int i = 0; i < 100 && !answers(); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean answers() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", PORT), 200);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes());
        if (process.waitFor() != 0) {
            throw new IOException(String.join(" ", command) + ": " + out);
        }
    }
}
