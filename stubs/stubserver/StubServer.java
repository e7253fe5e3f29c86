// Stand-in for the app's remote servers (course, article, video, template and file servers), for
// running the app where those servers can't be reached. It is never a canned reply: every answer
// is computed by filtering, paging and looking up the catalogue (catalogue.json, loaded from the
// class path next to this class). Binds 127.0.0.1 only.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds its lookup tables once from the bundled JSON catalogue before the HTTP server starts, and
 * afterwards the request handlers only read them. Series entries expand into numbered courses, and
 * articles receive sequential ids from 501. `handle` picks a route by path and method, builds a
 * Gson tree for the reply, and sends 404 for anything unmatched, 400 with the exception message
 * for any RuntimeException, and then closes the exchange. Template files are synthesised to their
 * declared size by repeating a title line, and returned file links use the request's Host header
 * when it is present.
 */
public final class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String VIDEO = "http://127.0.0.1/video/";

    private static final class Course { int id; String name; List<String> notes = new ArrayList<>(); }
    private static final class Article { int id; String cat, catName, title, excerpt; int hits; }
    private static final class Template { String id, title, file; int size; List<String> content = new ArrayList<>(); }

    private final List<Course> courses = new ArrayList<>();
    private final Map<String, List<Article>> articlesByCat = new LinkedHashMap<>();
    private final Map<Integer, Article> articlesById = new LinkedHashMap<>();
    private final Map<String, JsonArray> playlists = new LinkedHashMap<>();
    private final Map<String, String> videoDesc = new LinkedHashMap<>();
    private final Map<String, Template> templatesById = new LinkedHashMap<>();
    private final Map<String, Template> templatesByFile = new LinkedHashMap<>();
    private final HttpServer http;

    private StubServer(int port) throws IOException {
        loadCatalogue();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start on port " + port, e);
        }
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.url());
    }

    // ---- catalogue: series and article/playlist/template lists are expanded into lookup tables

    private void loadCatalogue() throws IOException {
        JsonObject cat;
        try (InputStream in = StubServer.class.getResourceAsStream("catalogue.json")) {
            if (in == null) throw new IOException("catalogue.json not found on the class path");
            cat = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement e : cat.getAsJsonArray("courses")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("series")) {
                int first = o.get("firstId").getAsInt(), count = o.get("count").getAsInt();
                for (int n = 1; n <= count; n++) {
                    Course c = new Course();
                    c.id = first + n - 1;
                    c.name = o.get("series").getAsString().replace("{n}", String.valueOf(n));
                    courses.add(c);
                }
            } else {
                Course c = new Course();
                c.id = o.get("id").getAsInt();
                c.name = o.get("name").getAsString();
                if (o.has("notes")) for (JsonElement n : o.getAsJsonArray("notes")) c.notes.add(n.getAsString());
                courses.add(c);
            }
        }
        int nextId = 501;
        for (JsonElement e : cat.getAsJsonArray("articleCategories")) {
            JsonObject o = e.getAsJsonObject();
            List<Article> list = new ArrayList<>();
            for (JsonElement a : o.getAsJsonArray("articles")) {
                JsonArray f = a.getAsJsonArray();
                Article art = new Article();
                art.id = nextId++;
                art.cat = o.get("code").getAsString();
                art.catName = o.get("name").getAsString();
                art.title = f.get(0).getAsString();
                art.excerpt = f.get(1).getAsString();
                art.hits = f.get(2).getAsInt();
                list.add(art);
                articlesById.put(art.id, art);
            }
            articlesByCat.put(o.get("code").getAsString(), list);
        }
        for (JsonElement e : cat.getAsJsonArray("playlists")) {
            JsonObject o = e.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement v : o.getAsJsonArray("videos")) {
                JsonArray f = v.getAsJsonArray();
                JsonObject item = new JsonObject();
                item.addProperty("vid", f.get(0).getAsString());
                item.addProperty("desc", f.get(1).getAsString());
                items.add(item);
                videoDesc.put(f.get(0).getAsString(), f.get(1).getAsString());
            }
            playlists.put(o.get("pid").getAsString(), items);
        }
        for (JsonElement e : cat.getAsJsonArray("templates")) {
            JsonObject o = e.getAsJsonObject();
            Template t = new Template();
            t.id = o.get("id").getAsString();
            t.title = o.get("title").getAsString();
            t.file = o.get("file").getAsString();
            t.size = o.get("size").getAsInt();
            for (JsonElement p : o.getAsJsonArray("content")) t.content.add(p.getAsString());
            templatesById.put(t.id, t);
            templatesByFile.put(t.file, t);
        }
    }

    // ---- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            Map<String, String> q = parseForm(ex.getRequestURI().getRawQuery());
            JsonElement out = null;
            if (path.equals("/beauty2/api.php") && method.equals("POST")) {
                JsonElement body = JsonParser.parseString(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
                JsonObject req = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
                out = req.has("Courseid") ? courseDetail(req) : courseList(req);
            } else if (path.equals("/index.php/api/article/getlist") && method.equals("GET")) {
                out = articleList(q);
            } else if (path.equals("/index.php/api/article/detail") && method.equals("GET")) {
                out = articleDetail(q.get("id"));
            } else if (path.equals("/api/v1/getVideos") && method.equals("GET")) {
                JsonArray items = playlists.get(q.get("pid"));
                JsonObject data = new JsonObject();
                data.add("search_lists", items == null ? new JsonArray() : items.deepCopy());
                out = wrap(data);
            } else if (path.equals("/api/v1/getVideoUrl") && method.equals("GET")) {
                String vid = q.get("vid");
                JsonObject o = new JsonObject();
                o.addProperty("data", vid != null && videoDesc.containsKey(vid) ? VIDEO + vid + ".mp4" : "");
                out = o;
            } else if (path.equals("/app.php") && method.equals("POST")
                    && "Article".equals(q.get("c")) && "getArticleMsg".equals(q.get("a"))) {
                Map<String, String> form = parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
                out = templateDetail(ex, form.get("article_id"));
            } else if (path.startsWith("/files/") && method.equals("GET")) {
                Template t = templatesByFile.get(path.substring("/files/".length()));
                if (t != null) { send(ex, 200, "application/octet-stream", fileBytes(t)); return; }
            }
            if (out == null) sendJson(ex, 404, "{\"error\":\"not found\"}");
            else sendJson(ex, 200, GSON.toJson(out));
        } catch (RuntimeException e) {
            sendJson(ex, 400, "{\"error\":" + GSON.toJson(String.valueOf(e.getMessage())) + "}");
        } finally {
            ex.close();
        }
    }

    // ---- course server

    private JsonObject courseList(JsonObject req) {
        String search = str(req, "SearchString");
        int start = Math.max(0, num(str(req, "Start"), 0)), count = Math.max(0, num(str(req, "Count"), 20));
        List<Course> matches = new ArrayList<>();
        for (Course c : courses) if (search == null || search.isEmpty() || c.name.contains(search)) matches.add(c);
        JsonArray page = new JsonArray();
        for (int i = start; i < matches.size() && i < (long) start + count; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("Courseid", matches.get(i).id);
            o.addProperty("Coursename", matches.get(i).name);
            page.add(o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("Total", matches.size());
        out.addProperty("Success", true);
        out.addProperty("Cid", str(req, "Cid"));
        out.add("CourseList", page);
        return out;
    }

    private JsonObject courseDetail(JsonObject req) {
        Course found = null;
        String id = str(req, "Courseid");
        for (Course c : courses) if (String.valueOf(c.id).equals(id == null ? null : id.trim())) found = c;
        JsonObject out = new JsonObject();
        JsonArray detail = new JsonArray();
        if (found == null) {
            out.addProperty("Success", false);
            out.add("Detail", detail);
            return out;
        }
        JsonObject lesson = new JsonObject();
        lesson.addProperty("text", found.name);
        lesson.addProperty("video", VIDEO + "course-" + found.id + ".mp4");
        detail.add(lesson);
        for (String note : found.notes) { JsonObject o = new JsonObject(); o.addProperty("text", note); detail.add(o); }
        out.addProperty("Courseid", found.id);
        out.addProperty("Coursename", found.name);
        out.addProperty("Success", true);
        out.addProperty("Cid", str(req, "Cid"));
        out.add("Detail", detail);
        return out;
    }

    // ---- article server

    private JsonObject articleList(Map<String, String> q) {
        List<Article> all = articlesByCat.getOrDefault(q.get("cates"), new ArrayList<>());
        int page = Math.max(1, num(q.get("page"), 1)), size = Math.max(0, num(q.get("pageSize"), 10));
        JsonArray data = new JsonArray();
        for (long i = (long) (page - 1) * size; i < all.size() && i < (long) page * size; i++) {
            Article a = all.get((int) i);
            JsonObject o = new JsonObject();
            o.addProperty("id", a.id);
            o.addProperty("post_title", a.title);
            o.addProperty("post_excerpt", a.excerpt);
            o.addProperty("post_hits", a.hits);
            data.add(o);
        }
        return wrap(data);
    }

    private JsonObject articleDetail(String id) {
        Article a = articlesById.get(num(id, Integer.MIN_VALUE));
        if (a == null) return wrap(JsonNull.INSTANCE);
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("post_title", a.title);
        o.addProperty("post_content", "<p><strong>" + html(a.title) + "</strong></p><p>" + html(a.excerpt)
                + "</p><p>分类：" + html(a.catName) + "</p>");
        return wrap(o);
    }

    // ---- template server and its files

    private JsonObject templateDetail(HttpExchange ex, String id) {
        Template t = id == null ? null : templatesById.get(id.trim());
        JsonObject data = new JsonObject();
        if (t == null) { data.add("article_msg", JsonNull.INSTANCE); return wrap(data); }
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = host == null || host.isEmpty() ? url() : "http://" + host + "/";
        JsonObject msg = new JsonObject();
        msg.addProperty("id", Integer.parseInt(t.id));
        msg.addProperty("title", t.title);
        msg.addProperty("content", String.join(";", t.content));
        msg.addProperty("href", VIDEO + "tpl-" + t.id + ".mp4");
        msg.addProperty("file", base + "files/" + t.file);
        msg.addProperty("img", "");
        data.add("article_msg", msg);
        return wrap(data);
    }

    private static byte[] fileBytes(Template t) {
        byte[] unit = (t.title + " (" + t.file + ")\n").getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[t.size];
        for (int i = 0; i < out.length; i++) out[i] = unit[i % unit.length];
        return out;
    }

    // ---- helpers

    private static JsonObject wrap(JsonElement data) { JsonObject o = new JsonObject(); o.add("data", data); return o; }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(String s, int dflt) {
        try { return s == null ? dflt : Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return dflt; }
    }

    private static String html(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                m.putIfAbsent(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
                m.putIfAbsent(k, v);
            }
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toByteArray();
    }

    private static void sendJson(HttpExchange ex, int status, String json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }
}
