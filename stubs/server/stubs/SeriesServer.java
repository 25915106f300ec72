/*
 * Stand-in for the app's series server, for tests and the start command; it is not part of the app.
 * A small HTTP server on 127.0.0.1 that serves the files of a folder that its caller names. It also
 * acts as the HTTP proxy that pointFuelAtThisServer() gives Fuel: it answers CONNECT by speaking
 * TLS itself, with the certificate that the build makes with keytool (system property
 * stub.keystore), and answers the GET inside that tunnel with the folder's list file, so the app's
 * own list address is never read here. In served .json files "{{server}}" becomes this server's
 * http address, so posters and trailers in the sample data load from it too.
 */
package stubs;

import com.github.kittinunf.fuel.core.FuelManager;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public final class SeriesServer implements AutoCloseable {
    private static final char[] PASSWORD = "stubpass".toCharArray();

    private final File folder;
    private final String listFile;
    private final ServerSocket serverSocket;
    private final KeyStore keyStore;
    private final SSLContext serverContext;
    /** GET requests answered inside CONNECT tunnels. */
    public final AtomicInteger tunnelledRequests = new AtomicInteger();

    /**
     * Serves folder on an ephemeral port; listFile (a name inside folder) answers tunnelled GETs.
     */
    public SeriesServer(File folder, String listFile) throws Exception {
        this.folder = folder;
        this.listFile = listFile;
        keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-server.p12"))) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        serverContext = SSLContext.getInstance("TLS");
        serverContext.init(keys.getKeyManagers(), null, null);
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(this::acceptLoop, "series-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /**
     * The settings that route Fuel's requests here: this server as the HTTP proxy, and TLS that
     * trusts this server's certificate, and only it. Fuel's client keeps the proxy that it was
     * made with, so a fresh FuelManager takes the settings and becomes the shared instance.
     */
    public void pointFuelAtThisServer() throws Exception {
        FuelManager manager = new FuelManager();
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore);
        SSLContext clientContext = SSLContext.getInstance("TLS");
        clientContext.init(null, trust.getTrustManagers(), null);
        Certificate certificate = keyStore.getCertificate("stub");
        manager.setProxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port())));
        manager.setSocketFactory(clientContext.getSocketFactory());
        manager.setHostnameVerifier((host, session) -> {
            try {
                return certificate.equals(session.getPeerCertificates()[0]);
            } catch (IOException e) {
                return false;
            }
        });
        FuelManager.Companion.setInstance(manager);
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread worker = new Thread(() -> serve(socket), "series-server-connection");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket plain = socket) {
            String[] request = readHead(plain.getInputStream());
            if (request == null) {
                return;
            }
            if (request[0].equals("CONNECT")) {
                OutputStream out = plain.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                try (SSLSocket tls = (SSLSocket) serverContext.getSocketFactory()
                        .createSocket(plain, "127.0.0.1", port(), false)) {
                    tls.setUseClientMode(false);
                    String[] tunnelled = readHead(tls.getInputStream());
                    if (tunnelled != null) {
                        tunnelledRequests.incrementAndGet();
                        respond(tls.getOutputStream(), tunnelled[0], listFile);
                    }
                }
            } else {
                respond(plain.getOutputStream(), request[0], request[1].replaceFirst("^/+", "").replaceFirst("[?#].*$", ""));
            }
        } catch (IOException e) {
            // the client went away; nothing to answer
        }
    }

    /** Reads the request line and the headers; returns {method, target}, or null at end of input. */
    private static String[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        String requestLine = null;
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                String text = line.toString(StandardCharsets.ISO_8859_1).trim();
                line.reset();
                if (requestLine == null) {
                    requestLine = text;
                } else if (text.isEmpty()) {
                    String[] parts = requestLine.split(" ");
                    return new String[]{parts[0], parts.length > 1 ? parts[1] : "/"};
                }
            } else {
                line.write(c);
            }
        }
        return null;
    }

    private void respond(OutputStream rawOut, String method, String name) throws IOException {
        OutputStream out = new BufferedOutputStream(rawOut);
        File file = new File(folder, name).getCanonicalFile();
        boolean found = file.isFile() && file.getPath().startsWith(folder.getCanonicalPath() + File.separator);
        byte[] body;
        String status;
        String type;
        if (found) {
            body = Files.readAllBytes(file.toPath());
            if (name.endsWith(".json")) {
                body = new String(body, StandardCharsets.UTF_8).replace("{{server}}", baseUrl()).getBytes(StandardCharsets.UTF_8);
            }
            status = "200 OK";
            type = contentType(name);
        } else {
            body = ("no such file: " + name).getBytes(StandardCharsets.UTF_8);
            status = "404 Not Found";
            type = "text/plain; charset=utf-8";
        }
        String head = "HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        if (!method.equals("HEAD")) {
            out.write(body);
        }
        out.flush();
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) {
            return "application/json; charset=utf-8";
        } else if (name.endsWith(".png")) {
            return "image/png";
        } else if (name.endsWith(".mp4")) {
            return "video/mp4";
        }
        return "application/octet-stream";
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
    }
}
