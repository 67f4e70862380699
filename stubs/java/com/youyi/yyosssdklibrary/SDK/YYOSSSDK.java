/*
 * Stand-in for com.youyi.yyosssdklibrary's YYOSSSDK, the cloud file storage. The bucket is a folder
 * (setting yyoss.bucket, default stubs/bucket) that this class serves itself over HTTP on this
 * machine's loopback (setting yyoss.address, default 127.0.0.1:8765), started on first use.
 */
package com.youyi.yyosssdklibrary.SDK;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each search runs on a new thread, which also calls the listener: with the sorted names that
 * contain key on success, or with false and an empty list when the server cannot start or the
 * bucket is not a readable folder. The first search starts the server, which then stays up.
 */
public class YYOSSSDK {

    public enum FileEnum {File}

    public interface OnOssSearchListener {
        void result(boolean isSuccess, String desc, List<FileBean> list);
    }

    public static class FileBean {
        private final String fileName;
        private final String url;

        FileBean(String fileName, String url) {
            this.fileName = fileName;
            this.url = url;
        }

        public String getFileName() {
            return fileName;
        }

        public String getUrl() {
            return url;
        }
    }

    private static final YYOSSSDK instance = new YYOSSSDK();
    private final File bucket = new File(System.getProperty("yyoss.bucket", "stubs/bucket"));
    private final String address = System.getProperty("yyoss.address", "127.0.0.1:8765");
    private HttpServer server;

    public static YYOSSSDK getInstance() {
        return instance;
    }

    /** Answers off the UI thread with each file of the bucket whose name contains key. */
    public void searchList(FileEnum fileEnum, final String key, final OnOssSearchListener listener) {
        new Thread(() -> {
            List<FileBean> list = new ArrayList<>();
            try {
                serve();
            } catch (IOException e) {
                listener.result(false, e.toString(), list);
                return;
            }
            String[] names = bucket.list();
            if (names == null) {
                listener.result(false, "no bucket at " + bucket, list);
                return;
            }
            Arrays.sort(names);
            for (String name : names) {
                if (name.contains(key)) {
                    list.add(new FileBean(name, "http://" + address + "/" + name));
                }
            }
            listener.result(true, "", list);
        }).start();
    }

    private synchronized void serve() throws IOException {
        if (server != null) {
            return;
        }
        String[] hostPort = address.split(":");
        server = HttpServer.create(new InetSocketAddress(hostPort[0], Integer.parseInt(hostPort[1])), 0);
        server.createContext("/", exchange -> {
            File file = new File(bucket, exchange.getRequestURI().getPath().substring(1));
            if (file.isFile()) {
                exchange.sendResponseHeaders(200, file.length());
                try (OutputStream out = exchange.getResponseBody()) {
                    Files.copy(file.toPath(), out);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
    }
}
