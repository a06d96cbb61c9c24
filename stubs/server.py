# Stand-in for the app's web servers (update description, apk download, ad picture, hit counters):
# serves the files under server/ by the request's path; takes proxy-style requests too.
import os
import sys
import urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "server")


class Handler(BaseHTTPRequestHandler):
	def do_GET(self):
		path = urllib.parse.unquote(urllib.parse.urlsplit(self.path).path)
		file = os.path.normpath(os.path.join(ROOT, path.lstrip("/")))
		if not file.startswith(ROOT + os.sep) or not os.path.isfile(file):
			self.send_error(404)
			return
		with open(file, "rb") as f:
			body = f.read()
		self.send_response(200)
		self.send_header("Content-Length", str(len(body)))
		self.end_headers()
		self.wfile.write(body)


if __name__ == "__main__":
	port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
	ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
