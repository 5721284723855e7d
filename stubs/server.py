#!/usr/bin/env python3
"""Stand-in server for the two web APIs the app talks to, which can't be had here.

It replaces:
  * the app's own API (antelope/api/retro RetroCalls): api/Client/Activate, FetchData,
    DeliverLogging, DeliverStatus, UpdateTicket, DeliverData;
  * the vendor API's login calls (kraken/SquidCalls, kraken/controllers/admin/AdminCalls):
    api/Ticket/checklogin, api/Ticket/login, api/Admin/versionCheck;
  * the vendor API's calls of the app's jobs (kraken/SquidCalls, controllers/xmobile/XMobileCalls,
    antelope/api/kraken KrakenCalls): api/XMobile/v1/collection/zipcodes/<lang>,
    api/Brussels|Vlaanderen/v1/addressfinder, icenumbervalidator, icevalidator,
    api/BrusselsAccess/v1/callback/<number>, api/Brussels/v1/address/<adpnId> (units), unitImage,
    api/Machine/overview, api/Machine/sendForInstacert/<tech>, api/Technician/getallfromuser,
    api/Technician/<number>.
    Its logins are JWTs; a JWT it no longer accepts (replaced by a newer login, expired) answers 670,
    on which the client clears its JWT and logs in again;
  * OneDrive's token and upload endpoints (antelope/api/onedrive): onedrive/token,
    onedrive/drive/<name>:/content (OneDriveCommunicator.tokenUrl / driveUrl point here).
Written from those Retrofit interfaces and the model classes (ZooResponse, ZooExchange, Ticket,
Parameter, VersionDto, ZipCode, BrusselsAddress, FlandersAddress, InstallationDto, Certification).
Standard library only; listens on 127.0.0.1.

    python3 stubs/server.py --port 8480 --data stubs/data

DATA/accounts.json holds the accounts, their tickets and parameters (see stubs/data). Orders for a
client are the ZooFile JSON files in DATA/orders/<user>/. The vendor data (zip codes, addresses,
technicians, installations) is DATA/vendor.json, else stubs/data/vendor.json. What the app sends is stored under
DATA/received/ (status.jsonl, data.jsonl, logging.jsonl); logins kept across restarts in
DATA/state.json.
"""
import argparse
import base64
import datetime
import gzip
import hashlib
import hmac
import json
import os
import secrets
import struct
import threading
import time
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

DATE = "%Y-%m-%dT%H:%M:%S"
# Codes of kraken/db/ILoginRepository, used by both APIs' error responses.
OK, OFFLINE, WRONG, ALREADY = 0, 459, 958, 954
ADD_NOK = 13  # ZooResponse.ADD_NOK
# Parameter ids the app reads its server addresses from (parameter/Parameter.kt).
API_URL, OCTOPUS_URL = 18, 39


class Store:
    def __init__(self, data_dir):
        self.dir = data_dir
        self.lock = threading.Lock()
        with open(os.path.join(data_dir, "accounts.json"), encoding="utf-8") as f:
            self.data = json.load(f)
        vendor = os.path.join(data_dir, "vendor.json")
        if not os.path.exists(vendor):
            vendor = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data", "vendor.json")
        with open(vendor, encoding="utf-8") as f:
            self.vendor = json.load(f)
        self.jwt_key = secrets.token_bytes(32)
        self.state_file = os.path.join(data_dir, "state.json")
        self.state = {"devices": {}, "authKeys": {}, "tokens": {}, "queue": {}, "handled": [], "nextQueueId": 1}
        if os.path.exists(self.state_file):
            with open(self.state_file, encoding="utf-8") as f:
                self.state.update(json.load(f))

    def save(self):
        with open(self.state_file, "w", encoding="utf-8") as f:
            json.dump(self.state, f, indent=1)

    def record(self, name, entry):
        d = os.path.join(self.dir, "received")
        os.makedirs(d, exist_ok=True)
        entry = dict(entry, received=datetime.datetime.now().strftime(DATE))
        with open(os.path.join(d, name + ".jsonl"), "a", encoding="utf-8") as f:
            f.write(json.dumps(entry) + "\n")

    def account(self, user):
        return next((a for a in self.data.get("accounts", []) if str(a.get("user")) == str(user)), None)

    def check(self, user, password):
        a = self.account(user)
        return a if a is not None and a.get("password") == password else None


def jwt_claims(token):
    try:
        payload = token.split(".")[1]
        return json.loads(base64.urlsafe_b64decode(payload + "=" * (-len(payload) % 4)))
    except (IndexError, ValueError):
        return {}


def png(width, height, rgb):
    """A PNG of one solid colour."""
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    rows = b"".join(b"\x00" + bytes(rgb) * width for _ in range(height))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))


def error(code, message):
    return {"Code": code, "Message": message}


class Handler(BaseHTTPRequestHandler):
    store = None  # set in main

    # ---- plumbing ----
    def log_message(self, fmt, *args):
        pass

    def _reply(self, status, body=None):
        text = isinstance(body, bytes)  # plain text answers (a link) go out as they are
        raw = body if text else b"" if body is None else json.dumps(body).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", ("text/plain" if text else "application/json") + "; charset=utf-8")
        self.send_header("Content-Length", str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)

    def _body(self):
        n = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(n) if n else b""
        return json.loads(raw) if raw.strip() else None

    def _route(self, method):
        url = urlparse(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        name = method + " " + url.path.rstrip("/").lower()
        fn = ROUTES.get(name) or next((f for pre, f in PREFIX_ROUTES.items() if name.startswith(pre)), None)
        if fn is None:
            return self._reply(404, {"Message": "no route " + name})
        with self.store.lock:
            status, body = fn(self, q)
        self._reply(status, body)

    def do_GET(self):
        self._route("GET")

    def do_POST(self):
        self._route("POST")

    def do_PUT(self):
        self._route("PUT")

    def own_url(self):
        host, port = self.server.server_address[:2]
        return "http://%s:%d/" % (host, port)

    # ---- helpers ----
    def ticket(self, account, auth_key):
        t = account.get("ticket")
        if t is None:
            return None
        params = [{"Parameter": int(k), "Value": str(v)} for k, v in account.get("parameters", {}).items()]
        params = [p for p in params if p["Parameter"] not in (API_URL, OCTOPUS_URL)]
        params += [{"Parameter": API_URL, "Value": self.own_url()},
                   {"Parameter": OCTOPUS_URL, "Value": self.own_url()}]
        return {"Activated": bool(t.get("activated")), "AuthKey": auth_key,
                "From": t.get("from"), "To": t.get("to"), "Password": account["password"],
                "User": str(account["user"]), "Valid": bool(t.get("valid")), "TicketParams": params}

    def authorized(self, q):
        """Retro calls: clientId + password + the authKey that Activate handed out."""
        a = self.store.check(q.get("clientId"), q.get("password"))
        if a is None or self.store.state["authKeys"].get(q.get("authKey")) != str(a["user"]):
            return None
        return a

    def bearer(self):
        token = (self.headers.get("Authorization") or "").removeprefix("Bearer ").strip()
        if token.count(".") == 2 and jwt_claims(token).get("exp", 0) < time.time():
            return None
        return self.store.account(self.store.state["tokens"].get(token))

    def refused(self):
        """Status for a call bearer() turned down: 670 for a JWT the server no longer accepts (the
        client clears it and logs in again), 401 when no JWT was sent."""
        token = (self.headers.get("Authorization") or "").removeprefix("Bearer ").strip()
        return 670 if token.count(".") == 2 else 401

    def jwt(self, user):
        now = int(time.time())
        part = lambda d: base64.urlsafe_b64encode(json.dumps(d).encode()).rstrip(b"=").decode()
        head = part({"alg": "HS256", "typ": "JWT"}) + "." + part({"sub": user, "jti": secrets.token_hex(8), "iat": now, "exp": now + 3600})
        sig = hmac.new(self.store.jwt_key, head.encode(), hashlib.sha256).digest()
        return head + "." + base64.urlsafe_b64encode(sig).rstrip(b"=").decode()

    # ---- app API (antelope/api/retro/RetroCalls) ----
    def activate(self, q):
        st = self.store.state
        a = self.store.check(q.get("clientId"), q.get("password"))
        if a is None:
            return 200, {"ErrorResponse": error(WRONG, "Wrong user or password."), "ResultCode": WRONG}
        user = str(a["user"])
        if a.get("ticket") is None:
            return 200, {"ErrorResponse": error(OFFLINE, "No ticket for this account."), "ResultCode": OFFLINE}
        bound = user in st["devices"]
        if bound and q.get("newLogin", "false").lower() != "true":
            code = ALREADY
            key = next((k for k, u in st["authKeys"].items() if u == user), None)
        else:
            code = OK
            for k in [k for k, u in st["authKeys"].items() if u == user]:
                del st["authKeys"][k]
            key = secrets.token_hex(16)
            st["authKeys"][key] = user
            st["devices"][user] = q.get("firebaseId", "")
            self.store.save()
        return 200, {"ErrorResponse": error(code, "Activated." if code == OK else "Already activated."),
                     "ResultCode": code, "Ticket": self.ticket(a, key)}

    def update_ticket(self, q):
        a = self.authorized(q)
        if a is None:
            return 200, {"ErrorResponse": error(WRONG, "Unknown ticket."), "ResultCode": WRONG}
        if q.get("firebaseId"):
            self.store.state["devices"][str(a["user"])] = q["firebaseId"]
            self.store.save()
        return 200, {"ErrorResponse": error(OK, "Ticket updated."), "ResultCode": OK,
                     "Ticket": self.ticket(a, q.get("authKey"))}

    def fetch(self, q):
        a = self.authorized(q)
        if a is None:
            return 200, {"ErrorResponse": error(WRONG, "Unknown ticket."), "ResultCode": WRONG}
        st, user = self.store.state, str(a["user"])
        folder = os.path.join(self.store.dir, "orders", user)
        files = []
        for name in sorted(os.listdir(folder)) if os.path.isdir(folder) else []:
            if not name.endswith(".json"):
                continue
            key = user + "/" + name
            if key not in st["queue"]:
                st["queue"][key] = st["nextQueueId"]
                st["nextQueueId"] += 1
            qid = st["queue"][key]
            if qid in st["handled"]:
                continue
            with open(os.path.join(folder, name), encoding="utf-8") as f:
                cube = json.load(f)
            cube.setdefault("fileType", "icecube")
            files.append({"QueueId": qid, "ClientId": user, "Extension": "subway", "ZooFile": cube})
        self.store.save()
        self.store.record("fetch", {"clientId": user, "typeOfData": q.get("typeOfData"), "queueIds": [x["QueueId"] for x in files]})
        return 200, {"ErrorResponse": error(OK, "%d file(s)." % len(files)), "ResultCode": OK, "Files": files}

    def deliver_status(self, q):
        a = self.authorized(q)
        if a is None:
            return 200, {"ErrorResponse": error(WRONG, "Unknown ticket."), "ResultCode": WRONG}
        report = self._body() or {}
        # A failed import (ZooResponse.ADD_NOK, 13) is handed out again; any other result is final.
        done = [r.get("QueueId") for r in report.get("ZooResponses", []) if r.get("QueueId") and r.get("ResultCode") != ADD_NOK]
        self.store.state["handled"] = sorted(set(self.store.state["handled"]) | set(done))
        self.store.save()
        self.store.record("status", {"clientId": str(a["user"]), "report": report})
        return 200, {"ErrorResponse": error(OK, "%d status(es) stored." % len(done)), "ResultCode": OK}

    def deliver_data(self, q):
        a = self.authorized(q)
        if a is None:
            return 200, {"ErrorResponse": error(WRONG, "Unknown ticket."), "ResultCode": WRONG}
        items = self._body() or []
        answers = []
        for item in items:
            self.store.record("data", {"clientId": str(a["user"]), "firebaseId": q.get("firebaseId"), "exchange": item})
            f = item.get("ZooFile") or {}
            answers.append({"ErrorResponse": error(OK, "Stored."), "ResultCode": OK,
                            "QueueId": item.get("QueueId", 0), "Ordernummer": f.get("Identifier") or str(f.get("OrderNr", ""))})
        return 200, {"ErrorResponse": error(OK, "%d file(s) stored." % len(answers)), "ResultCode": OK, "ZooResponses": answers}

    def deliver_logging(self, q):
        a = self.authorized(q)
        if a is None:
            return 401, None
        self.store.record("logging", {"clientId": str(a["user"]), "firebaseId": q.get("firebaseId"),
                                      "severity": int(q.get("severity", 0)), "message": q.get("message"),
                                      "stackTrace": q.get("stackTrace")})
        return 200, None

    # ---- vendor API (kraken/SquidCalls, kraken/controllers/admin/AdminCalls) ----
    def check_login(self, q):
        a = self.store.check(q.get("user"), q.get("password"))
        if a is None:
            code = WRONG
        elif a.get("ticket") is None:
            code = OFFLINE
        elif str(a["user"]) in self.store.state["devices"]:
            code = ALREADY
        else:
            code = OK
        return 200, str(code)

    def ticket_login(self, q):
        a = self.store.check(q.get("user"), q.get("password"))
        if a is None:
            return 401, "Wrong user or password."
        user, device = str(a["user"]), q.get("firebaseId") or ""
        token = self.jwt(user)
        st = self.store.state
        devices = st.setdefault("tokenDevices", {})
        # A login from another device ends the JWTs handed out before; the same device's stay valid.
        st["tokens"] = {t: u for t, u in st["tokens"].items() if u != user or devices.get(t) == device}
        st["tokens"][token] = user
        devices[token] = device
        if q.get("firebaseId"):
            self.store.state["devices"][str(a["user"])] = q["firebaseId"]
        self.store.save()
        return 200, token

    def version_check(self, q):
        if self.bearer() is None:
            return self.refused(), None
        # read afresh: a test sets the published version in DATA/accounts.json while the server runs
        with open(os.path.join(self.store.dir, "accounts.json"), encoding="utf-8") as f:
            v = json.load(f).get("versions", {}).get(q.get("package"))
        self.store.record("version", {"package": q.get("package")})
        if v is None:
            return 404, None
        return 200, dict(v, AppPackage=q.get("package"))

    def zip_codes(self, q):
        """GET api/XMobile/v1/collection/zipcodes/<lang>: ZipCode (city, zipCode, lang) in that language."""
        if self.bearer() is None:
            return self.refused(), None
        lang = urlparse(self.path).path.rstrip("/").rsplit("/", 1)[-1].lower()
        if lang not in ("fr", "nl"):
            return 404, None
        return 200, [{"city": z[lang], "zipCode": z["zipCode"], "lang": lang} for z in self.store.vendor["zipcodes"]]

    def find_address(self, region):
        """POST api/<region>/v1/addressfinder: the addresses of the data file whose postal code,
        street (either language) and house number start hold what the body gives."""
        if self.bearer() is None:
            return self.refused(), None
        b = self._body() or {}
        if region == "brussels":
            way, adpn = b.get("PublicWay") or {}, b.get("Adpn") or {}
            postal, street, house = way.get("PostalZip"), way.get("NameFr") or way.get("NameNl"), adpn.get("adpn")
            fields = lambda a: (a["PublicWay"]["PostalZip"], [a["PublicWay"]["NameFr"], a["PublicWay"]["NameNl"]], a["Adpn"]["adpn"])
        else:
            postal, street, house = b.get("Postcode"), b.get("Straatnaam"), b.get("Huisnummer")
            fields = lambda a: (a["Postcode"], [a["Straatnaam"]], a["Huisnummer"])
        found = []
        for a in self.store.vendor[region]:
            p, names, h = fields(a)
            if ((not postal or postal in p) and (not street or any(street.lower() in n.lower() for n in names))
                    and (not house or h.lower().startswith(house.lower()))):
                found.append(a)
        return 200, found

    def address_units(self, q):
        """GET api/Brussels/v1/address/<adpnId>: the units (AddressUnit) of that Brussels address."""
        if self.bearer() is None:
            return self.refused(), None
        adpn = urlparse(self.path).path.rstrip("/").rsplit("/", 1)[-1]
        return 200, self.store.vendor.get("units", {}).get(adpn, [])

    def unit_image(self, q):
        """GET api/Brussels/v1/unitImage?unitId=: the unit's plan as the app reads it, a base64 text
        of a gzipped PNG (here a plain square in a colour of its own)."""
        if self.bearer() is None:
            return self.refused(), None
        unit = q.get("unitId")
        if not any(u["Id"] == unit for units in self.store.vendor.get("units", {}).values() for u in units):
            return 404, None
        colour = hashlib.sha256(unit.encode("utf-8")).digest()[:3]
        return 200, base64.b64encode(gzip.compress(png(16, 16, colour)))

    def technician(self, region, number):
        return next((t for t in self.store.vendor["technicians"] if number and t.get(region) == number), None)

    def ice_number(self, controller):
        """POST api/<controller>/v1/icenumbervalidator: is the technician's approval number
        (HandtekeningInformatie.ErkenningsNummer) known in the region, for the boilers' fuels?
        200 with the count of boilers checked, else 418 with the BrusselsError list."""
        if self.bearer() is None:
            return self.refused(), None
        b = self._body() or {}
        region = "V" if controller == "vlaanderen" else "B"
        tech = self.technician(region, (b.get("HandtekeningInformatie") or {}).get("ErkenningsNummer"))
        fuels = [(k.get("Fuel") or {}).get("Type") for k in b.get("Ketels") or []]
        if tech is None:
            code = "ERKENNING2" if region == "V" else "BRUSSELS1"
        elif region == "B" and not (tech.get("BrusselsActivated") or tech["B"] in self.store.state.get("brusselsActivated", [])):
            code = "ACCESS2"
        elif any(f not in tech.get("FuelTypes", []) for f in fuels):
            code = "ERKENNING1" if region == "V" else "BRUSSELS2"
        else:
            return 200, len(fuels)
        return 418, [{"Code": code, "Info": "approval number %s" % (tech or {}).get(region, "unknown")}]

    def ice_certificate(self, controller):
        """POST api/<controller>/v1/icevalidator: the list of what the certificate lacks (empty: valid)."""
        if self.bearer() is None:
            return self.refused(), None
        b = self._body() or {}
        sign = b.get("HandtekeningInformatie") or {}
        problems = []
        if not sign.get("TechniekerNaam"):
            problems.append("Signatory")
        if not (sign.get("HandtekeningKlant") or sign.get("HandtekeningKlantSerialized")):
            problems.append("Signature")
        if self.technician("V" if controller == "vlaanderen" else "B", sign.get("ErkenningsNummer")) is None:
            problems.append("RegistrationNumber")
        if any(not k.get("Fuel") for k in b.get("Ketels") or []):
            problems.append("Content Fuel")
        return 200, problems

    def brussels_callback(self, q):
        """GET api/BrusselsAccess/v1/callback/<number>: the link where the technician activates the
        Brussels access (plain text); opening it activates the number."""
        if self.bearer() is None:
            return self.refused(), None
        number = urlparse(self.path).path.rstrip("/").rsplit("/", 1)[-1]
        if self.technician("B", number) is None:
            return 404, None
        return 200, (self.own_url() + "api/BrusselsAccess/v1/activate/" + number).encode("utf-8")

    def brussels_activate(self, q):
        number = urlparse(self.path).path.rstrip("/").rsplit("/", 1)[-1]
        if self.technician("B", number) is None:
            return 404, None
        self.store.state.setdefault("brusselsActivated", []).append(number)
        self.store.save()
        return 200, b"Activated."

    def machine_overview(self, q):
        """GET api/Machine/overview?filter=<InstallationFilter JSON>: the installations that match."""
        if self.bearer() is None:
            return self.refused(), None
        f = json.loads(q.get("filter") or "{}")
        exact = {"KlantNr": "KlNr", "Actief": "Actief", "WerfPostcode": "WagPostcode", "WerfHuisnummer": "WaHuisnr"}
        part = {"Omschrijving": "Omschrijving", "Merk": "Merk", "Type": "Type", "Serienr": "Serienr",
                "Bouwjaar": "Bouwjaar", "WerfGemeente": "WagGemeente", "WerfStraat": "WaStraat"}
        found = [i for i in self.store.vendor["installations"]
                 if all(f.get(k) in (None, "") or i.get(v) == f[k] for k, v in exact.items())
                 and all(not f.get(k) or f[k].lower() in (i.get(v) or "").lower() for k, v in part.items())]
        found.sort(key=lambda i: i["Nr"], reverse=True)
        return 200, found[:f["Limit"]] if f.get("Limit") else found

    def send_for_instacert(self, q):
        """POST api/Machine/sendForInstacert/<technician>: body [{"Nr": installation}], stored as
        certificate orders in DATA/received/instacert.jsonl."""
        a = self.bearer()
        if a is None:
            return self.refused(), None
        tech = urlparse(self.path).path.rstrip("/").rsplit("/", 1)[-1]
        numbers = [n.get("Nr") for n in self._body() or []]
        known = {i["Nr"] for i in self.store.vendor["installations"]}
        if not tech.isdigit() or not any(str(t["Nr"]) == tech for t in self.store.vendor["technicians"]):
            return 404, None
        if not numbers or any(n not in known for n in numbers):
            return 400, None
        self.store.record("instacert", {"user": str(a["user"]), "technician": int(tech), "installations": numbers})
        return 200, None

    def technician_groups(self, q):
        """GET api/Technician/getallfromuser: the technicians the login's company has, as one
        EventGroup (Nr, Omschrijving, Technicians); the app picks its own by PdaNr."""
        a = self.bearer()
        if a is None:
            return self.refused(), None
        return 200, [{"Nr": 1, "Omschrijving": "Technicians of %s" % a["user"], "Technicians": self.store.vendor["technicians"]}]

    def technician_detail(self, q):
        """GET api/Technician/<number>: that technician's record."""
        if self.bearer() is None:
            return self.refused(), None
        number = urlparse(self.path).path.rstrip("/").rsplit("/", 1)[-1]
        tech = next((t for t in self.store.vendor["technicians"] if str(t["Nr"]) == number), None)
        return (200, tech) if tech else (404, None)

    # ---- OneDrive (antelope/api/onedrive/OneDriveCalls, OneDriveCommunicator) ----
    def drive_token(self, q):
        n = int(self.headers.get("Content-Length") or 0)
        form = {k: v[0] for k, v in parse_qs(self.rfile.read(n).decode("utf-8")).items()}
        if form.get("grant_type") != "client_credentials" or not form.get("client_id"):
            return 400, {"error": "invalid_request"}
        token = secrets.token_hex(24)
        self.store.state.setdefault("driveTokens", {})[token] = form["client_id"]
        self.store.save()
        return 200, {"token_type": "Bearer", "expires_in": 3599, "ext_expires_in": 3599, "access_token": token}

    def drive_upload(self, q):
        """PUT .../drive/<name>:/content: the file lands in DATA/received/onedrive/<name>."""
        token = (self.headers.get("Authorization") or "").removeprefix("Bearer ").strip()
        if token not in self.store.state.get("driveTokens", {}):
            return 401, {"error": "invalid_token"}
        path = urlparse(self.path).path
        name = os.path.basename(path[len("/onedrive/drive/"):].removesuffix(":/content"))
        if not name:
            return 400, {"error": "no file name"}
        n = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(n) if n else b""
        d = os.path.join(self.store.dir, "received", "onedrive")
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, name), "wb") as f:
            f.write(raw)
        self.store.record("onedrive", {"name": name, "size": len(raw)})
        return 201, {"name": name, "size": len(raw)}


ROUTES = {
    "POST /api/client/activate": Handler.activate,
    "POST /api/client/updateticket": Handler.update_ticket,
    "POST /api/client/fetchdata": Handler.fetch,
    "POST /api/client/deliverstatus": Handler.deliver_status,
    "POST /api/client/deliverdata": Handler.deliver_data,
    "POST /api/client/deliverlogging": Handler.deliver_logging,
    "GET /api/ticket/checklogin": Handler.check_login,
    "GET /api/ticket/login": Handler.ticket_login,
    "GET /api/admin/versioncheck": Handler.version_check,
    "POST /api/brussels/v1/addressfinder": lambda h, q: h.find_address("brussels"),
    "POST /api/vlaanderen/v1/addressfinder": lambda h, q: h.find_address("flanders"),
    "POST /api/brussels/v1/icenumbervalidator": lambda h, q: h.ice_number("brussels"),
    "POST /api/vlaanderen/v1/icenumbervalidator": lambda h, q: h.ice_number("vlaanderen"),
    "POST /api/brussels/v1/icevalidator": lambda h, q: h.ice_certificate("brussels"),
    "POST /api/vlaanderen/v1/icevalidator": lambda h, q: h.ice_certificate("vlaanderen"),
    "GET /api/machine/overview": Handler.machine_overview,
    "GET /api/technician/getallfromuser": Handler.technician_groups,
    "GET /api/brussels/v1/unitimage": Handler.unit_image,
    "POST /onedrive/token": Handler.drive_token,
}
# Paths that carry a name: PUT /onedrive/drive/<name>:/content
PREFIX_ROUTES = {"PUT /onedrive/drive/": Handler.drive_upload,
                 "GET /api/xmobile/v1/collection/zipcodes/": Handler.zip_codes,
                 "GET /api/brusselsaccess/v1/callback/": Handler.brussels_callback,
                 "GET /api/brusselsaccess/v1/activate/": Handler.brussels_activate,
                 "GET /api/brussels/v1/address/": Handler.address_units,
                 "POST /api/machine/sendforinstacert/": Handler.send_for_instacert,
                 "GET /api/technician/": Handler.technician_detail}


def main():
    p = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    p.add_argument("--port", type=int, default=8480)
    p.add_argument("--data", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "data"))
    args = p.parse_args()
    Handler.store = Store(args.data)
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("stub server on http://127.0.0.1:%d/ data %s" % (server.server_address[1], args.data), flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
