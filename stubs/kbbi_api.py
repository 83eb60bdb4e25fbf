#!/usr/bin/env python3
"""Stand-in for the dictionary's web API, which can't be reached here.

Serves GET /v2/kbbi/kbbi?keyword=W on 127.0.0.1 and the given port by looking W up in the app's
own src/main/assets/kbbioffline.sqlite. A known word gets {"data": {"keyword": W, "deskripsi":
HTML}} built from its id_kbbi definitions; an unknown word gets a reply without data.

    python3 stubs/kbbi_api.py PORT
"""
import html
import json
import os
import sqlite3
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlparse

DATABASE = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "assets",
                        "kbbioffline.sqlite")

QUERY = """SELECT definisi FROM tbl_keyword
INNER JOIN tbl_indeks ON tbl_keyword.id_keyword = tbl_indeks.id_keyword
INNER JOIN tbl_deskripsi ON tbl_indeks.id_deskripsi = tbl_deskripsi.id_deskripsi
WHERE tbl_keyword.kata = ? AND tbl_deskripsi.sumber = 'id_kbbi'"""


def lookup(keyword):
    with sqlite3.connect("file:%s?mode=ro" % DATABASE, uri=True) as db:
        definitions = [row[0] for row in db.execute(QUERY, (keyword,))]
    if not definitions:
        return {}
    items = "".join("<li>%s</li>" % d for d in definitions)
    deskripsi = '<div class="kbbi"><h2>%s</h2><ol>%s</ol></div>' % (html.escape(keyword), items)
    return {"data": {"keyword": keyword, "deskripsi": deskripsi}}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        if url.path != "/v2/kbbi/kbbi":
            self.send_error(404)
            return
        keyword = parse_qs(url.query).get("keyword", [""])[0]
        body = json.dumps(lookup(keyword)).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    server = HTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    print("KBBI API stand-in on http://127.0.0.1:%d/" % server.server_port, flush=True)
    server.serve_forever()
