package da.fire.service;

import android.content.Context;

import garteto.AppSettings;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * Shared test support: the sample content database and the web API stand-in from stubs/server.
 */
public final class TestData {
    public static final int PORT = 8765;
    public static final String SERVER = "stubs/server/server.py";
    public static final String DEVICE_DATABASES = "/data/data/da.fire.service/databases";
    private static final String LOCK = "/data/data/da.fire.service.lock";

    private TestData() {
    }

    /**
     * Builds the sample database.db into the app's databases folder, links the device path the
     * download code extracts to onto that folder, and marks the database ready in the settings.
     */
    public static File installDatabase(Context context) throws Exception {
        File db = linkDeviceFolder(context);
        run("python3", SERVER, "--build", db.getAbsolutePath());
        ((AppSettings) context.getApplicationContext()).setDatabaseReady(true);
        return db;
    }

    /**
     * Makes /data/data/da.fire.service/databases point at the app's databases folder under
     * Robolectric, and returns the path of database.db in it.
     */
    public static File linkDeviceFolder(Context context) throws IOException {
        lockDevicePath();
        File db = context.getDatabasePath("database.db");
        db.getParentFile().mkdirs();
        Path link = Paths.get(DEVICE_DATABASES);
        Files.createDirectories(link.getParent());
        if (Files.isSymbolicLink(link)) {
            Files.delete(link);
        } else if (Files.exists(link)) {
            try (Stream<Path> walk = Files.walk(link)) {
                walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        Files.createSymbolicLink(link, db.getParentFile().toPath());
        return db;
    }

    /**
     * The device path is one for the whole machine: test runs side by side take turns, each
     * holding a file lock until its JVM ends (kept in the system properties, which every
     * Robolectric sandbox shares).
     */
    private static void lockDevicePath() throws IOException {
        synchronized (System.getProperties()) {
            if (System.getProperties().get(LOCK) == null) {
                Files.createDirectories(Paths.get(LOCK).getParent());
                FileChannel channel = FileChannel.open(Paths.get(LOCK), StandardOpenOption.CREATE, StandardOpenOption.WRITE);
                System.getProperties().put(LOCK, channel.lock());
            }
        }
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
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) {
            throw new IOException(String.join(" ", command) + ": " + out);
        }
    }
}
