package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One call to the backend stand-in, read into plain fields: the method, the path under the API's
 * root, the Authorization header, and every value the app sent, whether as query parameters, a JSON
 * body, a form or multipart text parts. A body or a "Data" part that the app encrypted
 * ({"Data": base64(json)}, see Functions.getEncryptedJson) is decoded into the same fields. Uploaded
 * files are kept by part name.
 */
public class Request {
    public final String method;
    public final String path;
    public final String auth;
    /**
     * The address of the API's root as the app reached it, e.g. "http://127.0.0.1:8080/messenger/".
     */
    public final String base;
    public final JsonObject fields = new JsonObject();
    public final Map<String, Upload> files = new LinkedHashMap<>();

    /**
     * A file part: the name the app gave it and its bytes.
     */
    public static class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    Request(HttpExchange exchange, String root) throws IOException {
        method = exchange.getRequestMethod();
        String fullPath = exchange.getRequestURI().getRawPath();
        path = decode(fullPath.substring(Math.min(fullPath.length(), root.length())));
        String authHeader = exchange.getRequestHeaders().getFirst("Authorization");
        auth = authHeader == null ? "" : authHeader.replaceFirst("^Bearer ", "");
        base = "http://" + exchange.getRequestHeaders().getFirst("Host") + root;
        readForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (body.length == 0) {
            return;
        }
        if (type.startsWith("multipart/")) {
            readMultipart(body, type.substring(type.indexOf("boundary=") + 9));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            readForm(new String(body, StandardCharsets.UTF_8));
        } else {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                addAll(json.getAsJsonObject());
            }
        }
    }

    /**
     * A field as text: "" when it was not sent.
     */
    public String str(String name) {
        JsonElement value = fields.get(name);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public boolean has(String name) {
        return !str(name).isEmpty();
    }

    private void addAll(JsonObject object) {
        if (object.size() == 1 && object.has("Data") && object.get("Data").isJsonPrimitive()) {
            addEncrypted(object.get("Data").getAsString());
            return;
        }
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            fields.add(entry.getKey(), entry.getValue());
        }
    }

    private void addEncrypted(String data) {
        String json = new String(Base64.getDecoder().decode(data.trim()), StandardCharsets.UTF_8);
        addAll(JsonParser.parseString(json).getAsJsonObject());
    }

    private void readForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            fields.addProperty(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private void readMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) {
                files.put(name, new Upload(fileName, bytes));
            } else if ("Data".equals(name)) {
                addEncrypted(new String(bytes, StandardCharsets.UTF_8));
            } else {
                fields.addProperty(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf("; " + name + "=\"");
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 4;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
