#!/usr/bin/env python3
"""Stand-in for the app's web API (the real server cannot be had): a small working replacement.

It builds database.db from schema.sql and content.sql (beside this file), serves it as a plain
database.zip and answers the four JSON calls that garteto.ApiService makes, on 127.0.0.1.

  python3 stubs/server/server.py [--port 8765] [--api-key KEY] [--idle-exit SECONDS]   serve
  python3 stubs/server/server.py --build path/to/database.db      only write database.db

Calls (each takes ?api_key=KEY; a wrong key answers {"status": "false", "data": []}):
  /api/database     [{"download_url": ".../database.zip", "db_version_name": ...}]  (update_menu)
  /api/config       [{developer_name, developer_status, welcome_message, ...}]        (more_info)
  /api/more_apps    [{app_id, ..., app_image: icon URL, app_link, app_extra, app_demo}] (more_apps)
  /api/ad_settings  [{admob_status, fb_status, ads_click_count, ...}]                 (ad_unit)
  /icons/<app_id>.png  the icon of a more_apps row;  /database.zip  (honours Range: bytes=N-)
"""
import argparse, base64, io, json, os, sqlite3, struct, tempfile, threading, time, zipfile, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
DEFAULT_KEY = "local-api-key"  # the same value as the app's api_key string resource


def build(path):
    """Writes database.db at path from the schema and the sample content."""
    if os.path.exists(path):
        os.remove(path)
    con = sqlite3.connect(path)
    for name in ("schema.sql", "content.sql"):
        with open(os.path.join(HERE, name), encoding="utf-8") as f:
            con.executescript(f.read())
    con.commit()
    con.close()


def png(rgb, size=16):
    """A plain one-colour PNG (the photo file that some contacts name)."""
    raw = b"".join(b"\x00" + bytes(rgb) * size for _ in range(size))
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def rows(db, sql):
    con = sqlite3.connect(db)
    con.row_factory = sqlite3.Row
    result = [{k: ("" if r[k] is None else str(r[k])) for k in r.keys()} for r in con.execute(sql)]
    con.close()
    return result


class Handler(BaseHTTPRequestHandler):
    db = None
    archive = b""
    api_key = DEFAULT_KEY
    last_request = time.time()

    def log_message(self, *args):
        pass

    def send(self, code, body, ctype, extra=None):
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        for k, v in (extra or {}).items():
            self.send_header(k, v)
        self.end_headers()
        self.wfile.write(body)

    def answer(self, data):
        body = json.dumps({"status": "true", "message": "ok", "data": data}, ensure_ascii=False)
        self.send(200, body.encode("utf-8"), "application/json; charset=utf-8")

    def do_GET(self):
        Handler.last_request = time.time()
        url = urlparse(self.path)
        base = "http://%s" % self.headers.get("Host", "127.0.0.1")
        if url.path == "/database.zip":
            start = 0
            rng = self.headers.get("Range", "")
            if rng.startswith("bytes=") and rng[6:].rstrip("-").isdigit():
                start = min(int(rng[6:].rstrip("-")), len(self.archive))
            part = self.archive[start:]
            if start:
                self.send(206, part, "application/zip",
                          {"Content-Range": "bytes %d-%d/%d" % (start, len(self.archive) - 1, len(self.archive))})
            else:
                self.send(200, part, "application/zip")
            return
        if url.path.startswith("/icons/") and url.path.endswith(".png"):
            app_id = url.path[len("/icons/"):-len(".png")]
            found = [r for r in rows(self.db, "SELECT app_id, app_image FROM more_apps") if r["app_id"] == app_id]
            if found:
                self.send(200, base64.b64decode(found[0]["app_image"]), "image/png")
            else:
                self.send(404, b"not found", "text/plain")
            return
        if not url.path.startswith("/api/"):
            self.send(404, b"not found", "text/plain")
            return
        if parse_qs(url.query).get("api_key", [""])[0] != self.api_key:
            body = json.dumps({"status": "false", "message": "invalid api key", "data": []})
            self.send(200, body.encode("utf-8"), "application/json")
            return
        call = url.path[len("/api/"):]
        if call == "database":
            version = rows(self.db, "SELECT db_version_name FROM update_menu WHERE version_id = 1")[0]
            self.answer([{"id": "1", "db_version_name": version["db_version_name"],
                          "download_url": base + "/database.zip"}])
        elif call == "config":
            info = rows(self.db, "SELECT * FROM more_info WHERE info_id = 1")[0]
            info.pop("info_id")
            self.answer([info])
        elif call == "more_apps":
            apps = rows(self.db, "SELECT * FROM more_apps ORDER BY app_id_manual")
            for app in apps:
                app["app_image"] = "%s/icons/%s.png" % (base, app["app_id"])
            self.answer(apps)
        elif call == "ad_settings":
            unit = rows(self.db, "SELECT * FROM ad_unit WHERE ad_id = 1")[0]
            unit.pop("ad_id")
            self.answer([unit])
        else:
            self.send(404, b"not found", "text/plain")


def main():
    parser = argparse.ArgumentParser(description="Stand-in for the app's web API")
    parser.add_argument("--port", type=int, default=8765)
    parser.add_argument("--api-key", default=DEFAULT_KEY)
    parser.add_argument("--build", metavar="PATH", help="only write database.db at PATH and exit")
    parser.add_argument("--idle-exit", type=float, metavar="SECONDS", help="stop after this long without requests")
    args = parser.parse_args()
    if args.build:
        build(args.build)
        return
    work = tempfile.mkdtemp(prefix="api-stand-in-")
    Handler.db = os.path.join(work, "database.db")
    build(Handler.db)
    buf = io.BytesIO()
    with zipfile.ZipFile(buf, "w", zipfile.ZIP_DEFLATED) as z:
        z.write(Handler.db, "database.db")
        z.writestr("station_photo.png", png((200, 40, 40)))
    Handler.archive = buf.getvalue()
    Handler.api_key = args.api_key
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("API stand-in on http://127.0.0.1:%d/" % args.port, flush=True)
    if args.idle_exit:
        def watch():
            while time.time() - Handler.last_request < args.idle_exit:
                time.sleep(1)
            server.shutdown()
        threading.Thread(target=watch, daemon=True).start()
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
