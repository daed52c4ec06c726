// Stands in for the maker's server, which can't be had: a small in-memory HTTP server answering every call the app and its module make.
package stubs.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The department allocations server replacement.
 * <p>
 * Run: {@code java -cp gson-2.10.1.jar stubs/server/ReplacementServer.java <port> [data.json]} (port 0 = any free port;
 * the data file defaults to the data.json beside this file). In-process: {@link #start(int, Path)}, {@link #url()},
 * {@link #stop()}, {@link #setAccessTokenLifetime(long)}, {@link #expireTokens(String, boolean)}.
 * <p>
 * Wire format: Gson default naming, nulls left out; supply-chain and foundations answers in the envelope
 * {payload, status, dpc}; errors as {status, httpResponseCode, errorCause, stackTrace, dpc}. Quantities travel as
 * {"decimalValue": x}, whole numbers as {"longValue": n}.
 * <p>
 * Data model: an allocation plans items (item + location, their order is the plan's order) and holds entered lines.
 * A line exists: flagOri SAS. Planned without a line: JOU. Known item neither planned nor entered: NEW.
 * A kanban item scanned in an allocation whose automaticValidationKanban is "O" is validated by the server itself
 * (one more tray on its line, created if needed): flagEntry false.
 * <p>
 * Quantities rule (quantitiesCalculation, and every line saved): A = allocation quantity (sent, else the item's),
 * M = minimum (sent, else the item's). Level: Q = entered stock; T = A x percentage / 100.
 * missing = max(A - level, 0) for Q and T; for K, trays x the item's tray size.
 * reorder = the requested quantity when given; else for Q and T missing when level <= M, otherwise 0; for K missing.
 * Both are rounded up to the item's decimals and are absent when nothing was entered.
 * Saving a Q line also records the entered stock as the item's current stock at that location.
 * <p>
 * Searches: code = part of the allocation id (any case); list = list id; location = one of the allocation's
 * locations (and rows at that location only); date = allocations dated on or before it; the switches stockQuantity,
 * percentage, kanban keep rows of types Q, T, K (a missing switch counts as on; all off = all on); an allocation with
 * no row left is not listed; departmentAllocationsInProgress = only allocations in progress. Integrated allocations
 * are listed nowhere. Saving a line puts its allocation in progress.
 */
public final class ReplacementServer {
    static final String ENTITY_NAME = "DepartmentAllocationInterface";
    static final String SC = "mobile/supplyChainFoundations/";
    static final String DOCS = "api/foundations/documentsReferencing";
    static final int REFRESH_LIFETIME_HOURS = 24;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Gson GSON_NULLS = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd"), TIME = DateTimeFormatter.ofPattern("HH:mm:ss");

    private final HttpServer http;
    private final Data data;
    private final Map<String, Token> accessTokens = new HashMap<>(), refreshTokens = new HashMap<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private int nextInternalNumber = 1001;
    private User current; // the user of the request being answered (requests are answered one at a time)
    private volatile long accessLifetimeMs = 3_600_000;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ReplacementServer server = start(port, args.length > 1 ? Path.of(args[1]) : defaultDataFile());
        System.out.println("Replacement server listening on " + server.url());
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port), seeded from the data file. */
    public static ReplacementServer start(int port, Path dataFile) throws IOException {
        return new ReplacementServer(port, dataFile);
    }

    private ReplacementServer(int port, Path dataFile) throws IOException {
        data = GSON.fromJson(Files.readString(dataFile), Data.class);
        String now = LocalDateTime.now().format(DAY);
        for (Alloc a : data.allocations)
            for (Line l : a.lines) {
                l.internalNumber = nextInternalNumber++;
                l.creationDate = l.modificationDate = now;
                l.creationTime = l.modificationTime = LocalDateTime.now().format(TIME);
                l.creationUser = l.modificationUser = "SYSTEM";
                l.timestamp = String.valueOf(System.currentTimeMillis());
                recompute(l, item(l.item));
            }
        for (Doc d : data.documents) {
            d.bytes = d.content.getBytes(StandardCharsets.UTF_8);
            d.content = null;
            d.size = d.bytes.length;
            d.fileExtension = extension(d.fileName);
            d.documentAccessToken = UUID.randomUUID().toString();
            d.creationDate = now;
            d.creationUser = "SYSTEM";
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the user types at login, with its trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Lifetime in milliseconds of the access tokens issued from now on (default one hour). */
    public void setAccessTokenLifetime(long ms) {
        accessLifetimeMs = ms;
    }

    /** Makes the user's access tokens (and, if asked, refresh tokens) expire now on the server side. */
    public synchronized void expireTokens(String login, boolean refreshTokensToo) {
        for (Token t : accessTokens.values()) if (t.user.login.equalsIgnoreCase(login)) t.expiresAt = 0;
        if (refreshTokensToo)
            for (Token t : refreshTokens.values()) if (t.user.login.equalsIgnoreCase(login)) t.expiresAt = 0;
    }

    private static Path defaultDataFile() {
        // The source launcher leaves the path of this file among the command's arguments.
        String[] args = ProcessHandle.current().info().arguments().orElse(new String[0]);
        for (String a : args)
            if (a.endsWith("ReplacementServer.java")) return Path.of(a).toAbsolutePath().resolveSibling("data.json");
        return Path.of("stubs/server/data.json");
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private synchronized void handle(HttpExchange x) throws IOException {
        Req r = new Req(x);
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Object reply = route(r);
            if (reply instanceof Bytes b) {
                out = b.data;
                type = b.type;
                x.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"" + b.name + "\"");
            } else out = GSON.toJson((JsonElement) reply).getBytes(StandardCharsets.UTF_8);
        } catch (Fail f) {
            code = f.code;
            out = error(code, f.getMessage());
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
            code = 400; // unreadable JSON, or a value of the wrong kind in it
            out = error(code, "Bad request: " + e);
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = error(code, "Server error: " + e);
        }
        x.getResponseHeaders().add("Content-Type", type);
        x.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = x.getResponseBody()) {
            os.write(out);
        }
        System.out.println(r.method + " /" + r.path + (r.query == null ? "" : "?" + r.query) + " -> " + code
                + (r.user == null ? "" : " [" + r.user.login + "]"));
    }

    static byte[] error(int code, String cause) {
        JsonObject e = put(new JsonObject(), "status", code, "httpResponseCode", code, "errorCause", cause, "stackTrace", JsonNull.INSTANCE, "dpc", false);
        return GSON_NULLS.toJson(e).getBytes(StandardCharsets.UTF_8);
    }

    private Object route(Req r) {
        String p = r.path;
        if (p.equals("mobile/security/authentication")) return authenticate(r.post().json());
        if (p.equals("mobile/security/changePassword")) return changePassword(r.post());
        current = r.user = authorised(r);
        switch (p) {
            case "mobile/security/logout":
                r.post();
                accessTokens.remove(accessToken(r));
                return status();
            case "mobile/foundations/initApp": return initApp(r.post());
            case "mobile/foundations/manageMobileDeviceByUser":
                registerDevice(r.post().json(), r.user);
                return status();
            case "mobile/foundations/parameterCurrencies": return currencies(r.get());
            case "mobile/foundations/users": r.get();
                return users();
            case DOCS:
                if (r.method.equals("DELETE")) return deleteDocument(r);
                return uploadDocument(r.post());
            case DOCS + "/search": return searchDocuments(r.post());
            case DOCS + "/query": return downloadDocument(r.get());
            case SC + "departmentAllocationsLists":
                r.post();
                return envelope(GSON.toJsonTree(data.lists));
            case SC + "departmentAllocations/search": return searchAllocations(r.post().json());
            case SC + "departmentAllocations/items/search": return searchAllocationItems(r.post().json());
            case SC + "item/search": return searchItem(r.post().json());
            case SC + "item/automaticValidation": return automaticValidation(r.post().json());
            case SC + "departmentAllocations/quantitiesCalculation": return calculateQuantities(r.post().json());
            case SC + "departmentAllocations":
                if (r.method.equals("PUT")) return putLines(r.json());
                return postLine(r.post().json());
            case SC + "departmentAllocations/items":
                if (!r.method.equals("PUT")) throw new Fail(405, "Use PUT on " + p);
                return deleteLines(r.json());
            default:
        }
        String[] s = p.split("/");
        if (p.startsWith(SC + "departmentAllocations/") && s.length == 5 && s[4].equals("integration"))
            return integrate(URLDecoder.decode(s[3].replace("+", "%2B"), StandardCharsets.UTF_8), r.post());
        throw new Fail(404, "No such endpoint: " + r.method + " /" + p);
    }

    static JsonObject envelope(JsonElement payload) {
        return put(new JsonObject(), "payload", payload, "status", 200, "dpc", false);
    }

    static JsonObject status() {
        return put(new JsonObject(), "status", 200);
    }

    // ---------------------------------------------------------------- security

    private JsonObject authenticate(JsonObject b) {
        String login = str(b, "login"), password = str(b, "password"), refresh = str(b, "refreshToken");
        Token session;
        if (password != null) {
            User u = user(login);
            if (u == null || !u.password.equals(password)) throw new Fail(401, "Wrong login or password");
            refreshTokens.put(refresh = UUID.randomUUID().toString(), session = new Token(u, 0));
        } else if (refresh != null) {
            session = refreshTokens.get(refresh);
            if (session == null || session.expired()) throw new Fail(401, "Unknown or expired refresh token, please log in again");
            if (login != null && !login.equalsIgnoreCase(session.user.login)) throw new Fail(401, "This refresh token belongs to another user");
        } else throw new Fail(401, "A password or a refresh token is required");
        // The refresh token is kept and its life restarts, as the client counts it from each save.
        long now = System.currentTimeMillis();
        session.expiresAt = now + REFRESH_LIFETIME_HOURS * 3_600_000L;
        User u = session.user;
        String access = UUID.randomUUID().toString();
        accessTokens.put(access, new Token(u, now + accessLifetimeMs));
        return put(new JsonObject(), "accessToken", access, "refreshToken", refresh, "lifeTime", accessLifetimeMs,
                "refreshTokenLifeTime", REFRESH_LIFETIME_HOURS, "userInfos", userInfos(u), "canUseDashInHeader", String.valueOf(u.canUseDashInHeader));
    }

    static JsonObject userInfos(User u) {
        return put(new JsonObject(), "resourceUser", u.resourceUser, "name", u.name, "firstName", u.firstName, "userCode", u.userCode);
    }

    static String accessToken(Req r) {
        String t = r.x.getRequestHeaders().getFirst("com.zenrarel.auth.accesstoken");
        return t != null ? t : r.x.getRequestHeaders().getFirst("com-cegid-auth-accesstoken");
    }

    private User authorised(Req r) {
        String t = accessToken(r);
        Token token = t == null ? null : accessTokens.get(t);
        if (token == null) throw new Fail(401, t == null ? "Missing access token" : "Unknown access token");
        if (token.expired()) throw new Fail(401, "Access token expired");
        return token.user;
    }

    /** Normal mode: a valid access token and the right old password. Lost-password mode: the user's key. */
    private JsonObject changePassword(Req r) {
        Map<String, String> f = r.form();
        User u = user(f.get("login"));
        if (u == null) throw new Fail(400, "Unknown login " + f.get("login"));
        String key = f.get("lostPasswordKey"), newPassword = f.get("newPassword");
        if (key != null && !key.isEmpty()) {
            if (!key.equals(u.lostPasswordKey)) throw new Fail(401, "Wrong lost-password key");
            if (!f.getOrDefault("oldPassword", "").isEmpty()) throw new Fail(400, "No old password goes with a lost-password key");
        } else {
            r.user = authorised(r);
            if (r.user != u) throw new Fail(401, "The access token belongs to another user");
            if (!u.password.equals(f.get("oldPassword"))) throw new Fail(401, "Wrong old password");
        }
        if (newPassword == null || newPassword.isEmpty()) throw new Fail(400, "The new password is empty");
        if (!newPassword.equals(f.get("confirmNewPassword"))) throw new Fail(400, "The new password and its confirmation differ");
        u.password = newPassword;
        return status();
    }

    // ---------------------------------------------------------------- foundations

    private JsonObject initApp(Req r) {
        JsonObject b = r.json(), payload = new JsonObject();
        JsonObject device = b.has("initMobileDeviceByUserParams") ? b.getAsJsonObject("initMobileDeviceByUserParams") : null;
        if (device != null) registerDevice(device, r.user);
        return envelope(put(payload, "versionToCompare", str(b, "versionToCompare"), "userInfos", userInfos(r.user),
                "canUseDashInHeader", String.valueOf(r.user.canUseDashInHeader), "mobileDeviceRegistered", device != null));
    }

    private void registerDevice(JsonObject device, User tokenUser) {
        String login = str(device, "user");
        User u = login == null ? tokenUser : user(login);
        if (u == null) throw new Fail(400, "Unknown user " + login);
        devices.put(u.login, device);
    }

    private JsonObject currencies(Req r) {
        String parameter = r.queryParam("parameter"), entity = r.queryParam("entity");
        JsonArray out = new JsonArray();
        for (Currency c : data.parameterCurrencies)
            if ((parameter == null || parameter.equalsIgnoreCase(c.parameter)) && (entity == null || entity.equalsIgnoreCase(c.entity)))
                out.add(GSON.toJsonTree(c));
        return envelope(out);
    }

    private JsonObject users() {
        JsonArray out = new JsonArray();
        for (User u : data.users) {
            JsonObject o = userInfos(u);
            o.addProperty("login", u.login);
            out.add(o);
        }
        return envelope(out);
    }

    // ---------------------------------------------------------------- documents (keyed by identifier ^ documentData)

    private JsonObject uploadDocument(Req r) {
        Part file = null, info = null;
        for (Part part : multipart(r.x.getRequestHeaders().getFirst("Content-Type"), r.body))
            if ("file".equals(part.name)) file = part;
            else if ("GedInfosAsJson".equals(part.name)) info = part;
        if (file == null || info == null) throw new Fail(400, "The parts 'file' and 'GedInfosAsJson' are both required");
        Doc d = GSON.fromJson(new String(info.data, StandardCharsets.UTF_8), Doc.class);
        if (d == null || d.identifier == null || d.documentData == null)
            throw new Fail(400, "GedInfosAsJson needs an identifier and documentData");
        if (d.fileName == null) d.fileName = file.filename;
        if (d.fileExtension == null) d.fileExtension = extension(d.fileName);
        d.contentType = file.type != null ? file.type : "application/octet-stream";
        d.bytes = file.data;
        d.size = file.data.length;
        d.documentAccessToken = UUID.randomUUID().toString();
        d.creationDate = LocalDateTime.now().format(DAY);
        d.creationUser = r.user.userCode;
        data.documents.add(d);
        return envelope(GSON.toJsonTree(d));
    }

    private JsonObject searchDocuments(Req r) {
        JsonObject b = r.json();
        String identifier = str(b, "identifier"), documentData = str(b, "documentData"), type = str(b, "documentType");
        JsonArray out = new JsonArray();
        for (Doc d : data.documents)
            if ((identifier == null || identifier.equalsIgnoreCase(d.identifier)) && (documentData == null || documentData.equalsIgnoreCase(d.documentData))
                    && (type == null || type.equalsIgnoreCase(d.documentType)))
                out.add(GSON.toJsonTree(d));
        return envelope(out);
    }

    private JsonObject deleteDocument(Req r) {
        Doc d = document(str(r.json(), "documentAccessToken"));
        data.documents.remove(d);
        return status();
    }

    private Bytes downloadDocument(Req r) {
        Doc d = document(r.queryParam("documentAccessToken"));
        return new Bytes(d.bytes, d.contentType, d.fileName);
    }

    private Doc document(String accessToken) {
        if (accessToken == null) throw new Fail(400, "documentAccessToken is required");
        for (Doc d : data.documents) if (accessToken.equals(d.documentAccessToken)) return d;
        throw new Fail(404, "No document for this access token");
    }

    static String extension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1).toUpperCase();
    }

    /** Splits a multipart/form-data body into its parts. */
    static List<Part> multipart(String contentType, byte[] body) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!m.find()) throw new Fail(400, "A multipart/form-data body is expected");
        byte[] delimiter = ("\r\n--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        // The first delimiter has no line break before it: look for it from a virtual "\r\n".
        int at = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        int start = at < 0 ? -1 : at + delimiter.length - 2;
        while (start >= 0 && start + 2 <= body.length && body[start] != '-') {
            int head = indexOf(body, headEnd, start), next = head < 0 ? -1 : indexOf(body, delimiter, head + 4);
            if (next < 0) throw new Fail(400, "Truncated multipart body");
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            parts.add(new Part(find(headers, "[;\\s]name=\"([^\"]*)\""), find(headers, "filename=\"([^\"]*)\""),
                    find(headers, "(?im)^content-type:\\s*(\\S+)"), Arrays.copyOfRange(body, head + 4, next)));
            start = next + delimiter.length;
        }
        return parts;
    }

    static String find(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- supply chain: searches

    private JsonObject searchAllocations(JsonObject b) {
        boolean inProgressOnly = Boolean.TRUE.equals(bool(b, "departmentAllocationsInProgress"));
        String code = str(b, "departmentAllocation"), list = str(b, "listOfDepartmentAllocations");
        String location = loc(str(b, "location")), date = day(str(b, "date"));
        boolean[] types = types(b);
        JsonArray out = new JsonArray();
        for (Alloc a : data.allocations) {
            if (a.integrated || inProgressOnly && !a.inProgress) continue;
            if (code != null && !a.id.toUpperCase().contains(code.toUpperCase())) continue;
            if (list != null && !list.equalsIgnoreCase(a.list)) continue;
            if (location != null && a.locations.stream().noneMatch(location::equalsIgnoreCase)) continue;
            if (date != null && day(a.date).compareTo(date) > 0) continue;
            List<Entry> entries = entries(a, location, types);
            if (entries.isEmpty()) continue;
            out.add(put(new JsonObject(), "entityName", "DepartmentAllocation", "departmentAllocation", a.id,
                    "departmentAllocationDescription", a.description, "date", a.date, "numberOfTotalItems", entries.size(),
                    "numberOfItemsEntered", entries.stream().filter(Entry::entered).count(), "displayValid", a.displayValid,
                    "displayButton", a.displayButton));
        }
        return envelope(out);
    }

    private JsonObject searchAllocationItems(JsonObject b) {
        Alloc a = alloc(str(b, "departmentAllocation"));
        List<Entry> entries = entries(a, loc(str(b, "location")), types(b));
        JsonArray items = new JsonArray();
        for (Entry e : entries) items.add(article(a, e.item, e.location, e.line));
        return envelope(put(new JsonObject(), "entityName", ENTITY_NAME, "orderType", a.orderType, "listOfAllocationsitems", items,
                "numberOfItemsEntered", entries.stream().filter(Entry::entered).count(), "numberOfTotalItems", entries.size(),
                "automaticValidationKanban", a.automaticValidationKanban, "displayType", a.displayType, "displayItem", a.displayItem));
    }

    /** The rows of an allocation: each planned item (its line if entered), then the lines of unplanned items. */
    private List<Entry> entries(Alloc a, String location, boolean[] types) {
        List<Entry> all = new ArrayList<>();
        for (Planned p : a.items) {
            Item it = item(p.item);
            if (it != null) all.add(new Entry(it, loc(p.location), line(a, it.code, p.location)));
        }
        for (Line l : a.lines)
            if (order(a, l.item, l.location) == null) all.add(new Entry(item(l.item), l.location, l));
        all.removeIf(e -> location != null && !location.equalsIgnoreCase(e.location) || !typeOn(e.item, types));
        return all;
    }

    /** The switches stockQuantity, percentage and kanban (Q, T, K); a missing one is on, all off means all on. */
    static boolean[] types(JsonObject b) {
        boolean[] t = {!Boolean.FALSE.equals(bool(b, "stockQuantity")), !Boolean.FALSE.equals(bool(b, "percentage")),
                !Boolean.FALSE.equals(bool(b, "kanban"))};
        return t[0] || t[1] || t[2] ? t : new boolean[]{true, true, true};
    }

    static boolean typeOn(Item it, boolean[] types) {
        int i = "QTK".indexOf(it.dataEntryType == null ? "?" : it.dataEntryType);
        return i < 0 || types[i];
    }

    // ---------------------------------------------------------------- supply chain: item search, automatic validation

    /** Several candidate locations and none given: locationsList; a replacement: both; else the article (dae). */
    private JsonObject searchItem(JsonObject b) {
        Alloc a = alloc(str(b, "departmentAllocation"));
        String scanned = str(b, "scannedItem");
        if (scanned == null || scanned.isBlank()) throw new Fail(400, "scannedItem is required");
        Item it = null;
        for (Item i : data.items)
            if (scanned.trim().equalsIgnoreCase(i.code) || scanned.trim().equalsIgnoreCase(i.reference)) it = i;
        if (it == null) throw new Fail(404, "Unknown item " + scanned);
        if (!typeOn(it, types(b)))
            throw new Fail(404, "Item " + it.code + " is entered by type " + it.dataEntryType + ", which is switched off in this search");
        String location = loc(str(b, "scannedLocation"));
        if (location == null) location = loc(str(b, "location"));
        JsonObject o = new JsonObject();
        o.addProperty("entityName", ENTITY_NAME);
        if (location == null) {
            List<String> candidates = locations(a, it);
            if (candidates.size() > 1) {
                o.add("locationsList", GSON.toJsonTree(candidates));
                return envelope(o);
            }
            if (candidates.size() == 1) location = candidates.get(0);
        }
        Item replacement = it.replacementItem == null ? null : item(it.replacementItem);
        if (replacement != null) {
            o.add("replacementItem", dae(a, replacement, location));
            o.add("dae", dae(a, it, location));
        } else {
            String auto = str(b, "automaticValidationKanban");
            o.add("dae", validate(a, it, location, auto != null ? auto : a.automaticValidationKanban));
        }
        return envelope(o);
    }

    /** The locations of the allocation where the item is planned, entered or stocked (none without locations). */
    private List<String> locations(Alloc a, Item it) {
        TreeSet<String> out = new TreeSet<>();
        if (a.locations.isEmpty()) return new ArrayList<>(out);
        for (Planned p : a.items) if (it.code.equalsIgnoreCase(p.item) && loc(p.location) != null) out.add(p.location);
        for (Line l : a.lines) if (it.code.equalsIgnoreCase(l.item) && l.location != null) out.add(l.location);
        for (String s : it.stock.keySet()) if (a.locations.contains(s)) out.add(s);
        return new ArrayList<>(out);
    }

    /** The chosen origin or replacement article (line 0) is validated as an item search would. */
    private JsonObject automaticValidation(JsonObject b) {
        JsonObject in = lines(b).get(0);
        Alloc a = alloc(str(in, "departmentAllocation"));
        String auto = str(b, "automaticValidationKanban");
        JsonObject out = validate(a, knownItem(str(in, "item")), loc(str(in, "location")), auto != null ? auto : a.automaticValidationKanban);
        return linesReply(false, List.of(out));
    }

    /** A kanban item with automatic validation "O" gets one more tray on its line, flagEntry false; else the plain article. */
    private JsonObject validate(Alloc a, Item it, String location, String automaticValidationKanban) {
        if (!"K".equals(it.dataEntryType) || !"O".equals(automaticValidationKanban)) return dae(a, it, location);
        Line l = line(a, it.code, location);
        if (l == null) l = newLine(a, it, location);
        l.numberOfTrays = (l.numberOfTrays == null ? 0 : l.numberOfTrays) + 1;
        saved(a, it, l);
        JsonObject o = dae(a, it, location);
        o.addProperty("flagEntry", false);
        return o;
    }

    /** An item search result: the article with the current stock as the quantity to pre-fill. */
    private JsonObject dae(Alloc a, Item it, String location) {
        JsonObject o = article(a, it, location, line(a, it.code, location));
        o.add("stockQuantity", decimal(stock(it, location)));
        return o;
    }

    // ---------------------------------------------------------------- supply chain: lines

    private JsonObject postLine(JsonObject b) {
        JsonObject in = lines(b).get(0);
        Alloc a = alloc(str(in, "departmentAllocation"));
        Item it = knownItem(str(in, "item"));
        String location = loc(str(in, "location"));
        if (line(a, it.code, location) != null)
            throw new Fail(409, "Item " + it.code + " is already entered in " + a.id + (location == null ? "" : " at " + location) + ", update its line");
        Line l = newLine(a, it, location);
        setQuantities(a, it, l, in);
        return linesReply(false, List.of(article(a, it, location, l)));
    }

    /** Update (one line, quantities as sent) or cancel (isCancelEntry: every quantity of each line cleared). */
    private JsonObject putLines(JsonObject b) {
        boolean cancel = Boolean.TRUE.equals(bool(b, "isCancelEntry"));
        List<JsonObject> in = lines(b);
        List<Found> found = new ArrayList<>();
        for (JsonObject l : in) found.add(find(l));
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < in.size(); i++) {
            Found f = found.get(i);
            Item it = item(f.line.item);
            if (cancel) {
                f.line.stockQuantity = f.line.percentage = f.line.requestedQuantity = null;
                f.line.numberOfTrays = null;
                saved(f.alloc, it, f.line);
            } else setQuantities(f.alloc, it, f.line, in.get(i));
            out.add(article(f.alloc, it, f.line.location, f.line));
        }
        return linesReply(cancel, out);
    }

    private JsonObject deleteLines(JsonObject b) {
        List<Found> found = new ArrayList<>();
        for (JsonObject l : lines(b)) found.add(find(l));
        List<JsonObject> out = new ArrayList<>();
        for (Found f : found) {
            out.add(article(f.alloc, item(f.line.item), f.line.location, f.line));
            f.alloc.lines.remove(f.line);
        }
        return linesReply(false, out);
    }

    private JsonObject integrate(String id, Req r) {
        Alloc a = alloc(id);
        if (!a.displayValid) throw new Fail(400, "Department allocation " + a.id + " can't be validated from the mobile");
        JsonArray entered = new JsonArray();
        for (Entry e : entries(a, null, types(new JsonObject())))
            if (e.entered()) entered.add(article(a, e.item, e.location, e.line));
        a.integrated = true;
        a.inProgress = false;
        JsonArray payload = new JsonArray();
        payload.add(put(new JsonObject(), "cancelEntry", false, "listOfDepartmentAllocationsLines", entered));
        return put(envelope(payload), "httpResponseCode", 200);
    }

    private JsonObject calculateQuantities(JsonObject b) {
        Item it = knownItem(str(b, "item"));
        String type = str(b, "dataEntryType") != null ? str(b, "dataEntryType") : it.dataEntryType;
        Double allocation = dec(b, "departmentAllocationQuantity"), minimum = dec(b, "minimumQuantity");
        allocation = allocation != null ? allocation : it.allocationQuantity;
        minimum = minimum != null ? minimum : it.minimumQuantity;
        Double[] q = quantities(it, type, allocation, minimum, dec(b, "stockQuantity"), dec(b, "percentage"),
                lng(b, "numberOfTrays"), dec(b, "requestedQuantity"));
        JsonObject o = put(new JsonObject(), "entityName", ENTITY_NAME, "item", it.code, "itemDescription", it.description,
                "dataEntryType", type, "departmentAllocation", str(b, "departmentAllocation"), "location", str(b, "location"),
                "stockQuantity", decimal(dec(b, "stockQuantity")), "percentage", decimal(dec(b, "percentage")),
                "numberOfTrays", number(lng(b, "numberOfTrays")), "requestedQuantity", decimal(dec(b, "requestedQuantity")),
                "missingQuantity", decimal(q[0]), "reorderQuantity", decimal(q[1]), "departmentAllocationQuantity", decimal(allocation),
                "minimumQuantity", decimal(minimum), "numberOfDecimalPlaces", number(it.decimals));
        return envelope(o);
    }

    static Double[] quantities(Item it, String type, double allocation, double minimum, Double stock, Double percentage, Integer trays, Double requested) {
        boolean kanban = "K".equals(type);
        Double level = kanban ? null : "T".equals(type) ? (percentage == null ? null : allocation * percentage / 100) : stock;
        Double missing = kanban ? (trays == null ? null : trays * it.traySize) : level == null ? null : Math.max(allocation - level, 0);
        Double reorder = requested != null ? requested : missing == null ? null : kanban || level <= minimum ? missing : 0.0;
        return new Double[]{roundUp(missing, it.decimals), roundUp(reorder, it.decimals)};
    }

    static Double roundUp(Double v, int decimals) {
        if (v == null) return null;
        double f = Math.pow(10, decimals);
        return Math.ceil(v * f - 1e-9) / f + 0.0; // + 0.0 turns -0.0 into 0.0
    }

    private void setQuantities(Alloc a, Item it, Line l, JsonObject in) {
        l.stockQuantity = "Q".equals(it.dataEntryType) ? dec(in, "stockQuantity") : null;
        l.percentage = "T".equals(it.dataEntryType) ? dec(in, "percentage") : null;
        l.numberOfTrays = "K".equals(it.dataEntryType) ? lng(in, "numberOfTrays") : null;
        l.requestedQuantity = dec(in, "requestedQuantity");
        if (l.stockQuantity != null) it.stock.put(key(l.location), l.stockQuantity);
        saved(a, it, l);
    }

    /** After a change: quantities recomputed, modification stamped, allocation in progress. */
    private void saved(Alloc a, Item it, Line l) {
        recompute(l, it);
        LocalDateTime now = LocalDateTime.now();
        l.modificationDate = now.format(DAY);
        l.modificationTime = now.format(TIME);
        l.modificationUser = current.userCode;
        l.timestamp = String.valueOf(System.currentTimeMillis());
        a.inProgress = true;
    }

    static void recompute(Line l, Item it) {
        Double[] q = quantities(it, it.dataEntryType, it.allocationQuantity, it.minimumQuantity, l.stockQuantity, l.percentage,
                l.numberOfTrays, l.requestedQuantity);
        l.missingQuantity = q[0];
        l.reorderQuantity = q[1];
    }

    private Line newLine(Alloc a, Item it, String location) {
        Line l = new Line();
        l.internalNumber = nextInternalNumber++;
        l.item = it.code;
        l.location = location;
        LocalDateTime now = LocalDateTime.now();
        l.creationDate = now.format(DAY);
        l.creationTime = now.format(TIME);
        l.creationUser = current.userCode;
        a.lines.add(l);
        return l;
    }

    /** A sent line found by its internalNumber, else by its identifier (allocation^item^location). */
    private Found find(JsonObject in) {
        Integer number = lng(in, "internalNumber");
        for (Alloc a : data.allocations)
            for (Line l : a.lines)
                if (number != null ? number == l.internalNumber : (a.id + "^" + l.item + "^" + key(l.location)).equals(str(in, "identifier")))
                    return new Found(a, l);
        throw new Fail(404, "No line " + (number != null ? number : str(in, "identifier")) + " (item " + str(in, "item") + ")");
    }

    static List<JsonObject> lines(JsonObject b) {
        List<JsonObject> out = new ArrayList<>();
        if (b.has("listOfDepartmentAllocationsLines"))
            for (JsonElement e : b.getAsJsonArray("listOfDepartmentAllocationsLines")) out.add(e.getAsJsonObject());
        if (out.isEmpty()) throw new Fail(400, "listOfDepartmentAllocationsLines is empty");
        return out;
    }

    static JsonObject linesReply(boolean cancelEntry, List<JsonObject> lines) {
        JsonArray a = new JsonArray();
        lines.forEach(a::add);
        return envelope(put(new JsonObject(), "cancelEntry", cancelEntry, "listOfDepartmentAllocationsLines", a));
    }

    /** A SirArticle: the line's values when entered (SAS), else the item's as planned (JOU) or not (NEW). */
    private JsonObject article(Alloc a, Item it, String location, Line l) {
        Integer order = order(a, it.code, location);
        Item replacement = it.replacementItem == null ? null : item(it.replacementItem);
        JsonObject o = put(new JsonObject(), "entityName", ENTITY_NAME, "item", it.code, "itemDescription", it.description,
                "reference", it.reference, "unit", it.unit, "unitDescription", it.unitDescription, "dataEntryType", it.dataEntryType,
                "departmentAllocation", a.id, "departmentAllocationDescription", a.description, "date", a.date, "entity", data.entity,
                "location", location, "identifier", a.id + "^" + it.code + "^" + key(location), "itemInStock", stock(it, location) > 0 ? "O" : "N",
                "itemReferenceSupplierNumber", number(it.supplierNumber), "departmentAllocationQuantity", decimal(it.allocationQuantity),
                "minimumQuantity", decimal(it.minimumQuantity), "numberOfDecimalPlaces", number(it.decimals),
                "numberOfDecimalPlacesDefault", number(2), "order", number(order), "flagOri", l != null ? "SAS" : order != null ? "JOU" : "NEW",
                "flagEntry", true, "currentRequest", it.currentRequest);
        if (replacement != null) put(o, "replacementItem", replacement.code, "replacementDescription", replacement.description);
        if (l != null)
            put(o, "internalNumber", number(l.internalNumber), "stockQuantity", decimal(l.stockQuantity), "percentage", decimal(l.percentage),
                    "numberOfTrays", number(l.numberOfTrays), "requestedQuantity", decimal(l.requestedQuantity),
                    "missingQuantity", decimal(l.missingQuantity), "reorderQuantity", decimal(l.reorderQuantity),
                    "creationDate", l.creationDate, "creationTime", l.creationTime, "creationUser", l.creationUser,
                    "modificationDate", l.modificationDate, "modificationTime", l.modificationTime, "modificationUser", l.modificationUser,
                    "timestamp", l.timestamp);
        return o;
    }

    // ---------------------------------------------------------------- data look-ups

    private User user(String login) {
        for (User u : data.users) if (u.login.equalsIgnoreCase(login == null ? "" : login.trim())) return u;
        return null;
    }

    private Alloc alloc(String id) {
        if (id == null) throw new Fail(400, "departmentAllocation is required");
        for (Alloc a : data.allocations) if (a.id.equalsIgnoreCase(id.trim()) && !a.integrated) return a;
        throw new Fail(404, "No department allocation " + id);
    }

    private Item item(String code) {
        for (Item i : data.items) if (i.code.equalsIgnoreCase(code)) return i;
        return null;
    }

    private Item knownItem(String code) {
        if (code == null || code.isBlank()) throw new Fail(400, "The item code is required");
        Item it = item(code.trim());
        if (it == null) throw new Fail(404, "Unknown item " + code);
        return it;
    }

    private Line line(Alloc a, String code, String location) {
        for (Line l : a.lines) if (l.item.equalsIgnoreCase(code) && key(l.location).equalsIgnoreCase(key(location))) return l;
        return null;
    }

    /** The 1-based rank of the item at this location in the allocation's plan, or null when not planned. */
    static Integer order(Alloc a, String code, String location) {
        for (int i = 0; i < a.items.size(); i++)
            if (a.items.get(i).item.equalsIgnoreCase(code) && key(a.items.get(i).location).equalsIgnoreCase(key(location))) return i + 1;
        return null;
    }

    static double stock(Item it, String location) {
        return it.stock.getOrDefault(key(location), 0.0);
    }

    static String key(String location) {
        return location == null ? "" : location;
    }

    /** No location: null, empty or the app's placeholder. */
    static String loc(String s) {
        return s == null || s.isBlank() || s.equals("UNKNOWN_LOCATION") ? null : s.trim();
    }

    /** A date as yyyy-MM-dd, read from yyyy-MM-dd[...], yyyyMMdd, d/M/yyyy or epoch milliseconds. */
    static String day(String s) {
        if (s == null || s.isBlank() || s.equals("null")) return null;
        s = s.trim();
        try {
            if (s.matches("\\d{4}-\\d{2}-\\d{2}.*")) return LocalDate.parse(s.substring(0, 10)).toString();
            if (s.matches("\\d{8}")) return LocalDate.parse(s, DateTimeFormatter.BASIC_ISO_DATE).toString();
            if (s.matches("\\d{1,2}/\\d{1,2}/\\d{4}")) return LocalDate.parse(s, DateTimeFormatter.ofPattern("d/M/yyyy")).toString();
            if (s.matches("\\d{9,}")) return Instant.ofEpochMilli(Long.parseLong(s)).atZone(ZoneId.systemDefault()).toLocalDate().toString();
        } catch (DateTimeException e) {
            // falls through to the error
        }
        throw new Fail(400, "Unreadable date " + s);
    }

    // ---------------------------------------------------------------- JSON helpers

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Boolean bool(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsBoolean();
    }

    /** A number sent as {"decimalValue": x} (or bare); null when absent. */
    static Double dec(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e != null && e.isJsonObject()) e = e.getAsJsonObject().get("decimalValue");
        return e == null || e.isJsonNull() ? null : e.getAsDouble();
    }

    /** A number sent as {"longValue": n} (or bare); null when absent. */
    static Integer lng(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e != null && e.isJsonObject()) e = e.getAsJsonObject().get("longValue");
        return e == null || e.isJsonNull() ? null : (int) e.getAsDouble();
    }

    static JsonObject decimal(Double v) {
        return v == null ? null : put(new JsonObject(), "decimalValue", v);
    }

    static JsonObject number(Integer v) {
        return v == null ? null : put(new JsonObject(), "longValue", v);
    }

    /** Adds the pairs key, value to o; a null value is left out. */
    static JsonObject put(JsonObject o, Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            String k = (String) pairs[i];
            Object v = pairs[i + 1];
            if (v instanceof JsonElement e) o.add(k, e);
            else if (v instanceof Number n) o.addProperty(k, n);
            else if (v instanceof Boolean b) o.addProperty(k, b);
            else if (v != null) o.addProperty(k, v.toString());
        }
        return o;
    }

    // ---------------------------------------------------------------- types

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its method, path relative to the root, query, body and, once checked, its user. */
    static final class Req {
        final HttpExchange x;
        final String method, path, query;
        final byte[] body;
        User user;
        private JsonObject json;

        Req(HttpExchange x) throws IOException {
            this.x = x;
            method = x.getRequestMethod();
            String raw = x.getRequestURI().getRawPath();
            path = raw.startsWith("/") ? raw.substring(1) : raw;
            query = x.getRequestURI().getRawQuery();
            body = x.getRequestBody().readAllBytes();
        }

        Req post() {
            if (!method.equals("POST")) throw new Fail(405, "Use POST on /" + path);
            return this;
        }

        Req get() {
            if (!method.equals("GET")) throw new Fail(405, "Use GET on /" + path);
            return this;
        }

        JsonObject json() {
            if (json == null) {
                String s = new String(body, StandardCharsets.UTF_8).trim();
                json = s.isEmpty() ? new JsonObject() : JsonParser.parseString(s).getAsJsonObject();
            }
            return json;
        }

        /** A form-urlencoded body (a JSON object is read too). */
        Map<String, String> form() {
            Map<String, String> m = new HashMap<>();
            String s = new String(body, StandardCharsets.UTF_8).trim();
            if (s.startsWith("{")) json().entrySet().forEach(e -> m.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString()));
            else parse(s, m);
            return m;
        }

        String queryParam(String name) {
            Map<String, String> m = new HashMap<>();
            if (query != null) parse(query, m);
            String v = m.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        static void parse(String s, Map<String, String> m) {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                m.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    record Bytes(byte[] data, String type, String name) {}

    record Part(String name, String filename, String type, byte[] data) {}

    record Entry(Item item, String location, Line line) {
        boolean entered() {
            if (line == null) return false;
            Object q = switch (item.dataEntryType == null ? "" : item.dataEntryType) {
                case "Q" -> line.stockQuantity;
                case "T" -> line.percentage;
                case "K" -> line.numberOfTrays;
                default -> null;
            };
            return q != null || line.requestedQuantity != null;
        }
    }

    record Found(Alloc alloc, Line line) {}

    static final class Token {
        final User user;
        long expiresAt;

        Token(User user, long expiresAt) {
            this.user = user;
            this.expiresAt = expiresAt;
        }

        boolean expired() {
            return System.currentTimeMillis() >= expiresAt;
        }
    }

    // The seed data (data.json) and the state it becomes.

    static final class Data {
        String entity;
        List<User> users = new ArrayList<>();
        List<ListRef> lists = new ArrayList<>();
        List<Alloc> allocations = new ArrayList<>();
        List<Item> items = new ArrayList<>();
        List<Currency> parameterCurrencies = new ArrayList<>();
        List<Doc> documents = new ArrayList<>();
    }

    static final class User {
        String login, password, lostPasswordKey, name, firstName, userCode;
        long resourceUser;
        boolean canUseDashInHeader;
    }

    static final class ListRef {
        String id, listDescription;
    }

    static final class Alloc {
        String id, description, list, date, displayButton, orderType, automaticValidationKanban;
        List<String> locations = new ArrayList<>();
        boolean displayValid, displayType, displayItem, inProgress, integrated;
        List<Planned> items = new ArrayList<>();
        List<Line> lines = new ArrayList<>();
    }

    static final class Planned {
        String item, location;
    }

    static final class Item {
        String code, description, reference, unit, unitDescription, dataEntryType, replacementItem, currentRequest;
        Map<String, Double> stock = new HashMap<>();
        double minimumQuantity, allocationQuantity, traySize = 1;
        int decimals;
        Integer supplierNumber;
    }

    static final class Line {
        int internalNumber;
        String item, location, creationDate, creationTime, creationUser, modificationDate, modificationTime, modificationUser, timestamp;
        Double stockQuantity, percentage, requestedQuantity, missingQuantity, reorderQuantity;
        Integer numberOfTrays;
    }

    static final class Currency {
        String parameter, entity, currency, description;
        int numberOfDecimalPlaces;
    }

    static final class Doc {
        String identifier, documentData, fileName, fileExtension, fileDescription, mnemo, documentType, contentType,
                documentAccessToken, creationDate, creationUser, content;
        long size;
        transient byte[] bytes;
    }
}
