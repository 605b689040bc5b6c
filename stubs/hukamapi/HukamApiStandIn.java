/*
 * Stand-in for the maker's hukam API server (not to be had here), on 127.0.0.1:
 *   /scripts/gmcws/hukam.php               today's hukam
 *   /scripts/gmcws/hukam.php?date=yyyy-MM-dd that day's hukam, or an <error> for a day it lacks
 *   /scripts/gmcws/hukam.php?random         a random hukam, without a date
 *   /scripts/gmcws/hukam-updates.php        the ad, as JSON
 *   /ip                                     the caller's address, for the device-IP lookup
 * Its archive holds every day from 2005-01-01 up to today, each day taking the next of the
 * made-up hukams in hukams.xml beside this file.
 */
package hukamapi;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HukamApiStandIn {
  public static final LocalDate ARCHIVE_START = LocalDate.of(2005, 1, 1);
  private static final File DATA = new File("stubs/hukamapi/hukams.xml");

  private final HttpServer server;
  private final List<String> hukams = new ArrayList<>();
  private final Random random = new Random();
  private volatile String adJson;

  private HukamApiStandIn(int port) throws IOException {
    Matcher m = Pattern.compile("<results>.*?</results>", Pattern.DOTALL)
        .matcher(new String(Files.readAllBytes(DATA.toPath()), StandardCharsets.UTF_8));
    while (m.find()) {
      hukams.add(m.group());
    }
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/scripts/gmcws/hukam.php", this::hukam);
    server.createContext("/scripts/gmcws/hukam-updates.php",
        exchange -> send(exchange, 200, "application/json", adJson));
    server.createContext("/ip", exchange -> send(exchange, 200, "text/plain",
        exchange.getRemoteAddress().getAddress().getHostAddress()));
    server.createContext("/ad.html", exchange -> send(exchange, 200, "text/html",
        "<html><body><h1>An ad from the stand-in</h1></body></html>"));
    setAd("auto", "14", baseUrl() + "/ad.html", "stand-in-1");
  }

  /** Starts on the given port (0: any free one). */
  public static HukamApiStandIn start(int port) throws IOException {
    HukamApiStandIn standIn = new HukamApiStandIn(port);
    standIn.server.start();
    return standIn;
  }

  public String baseUrl() {
    return "http://127.0.0.1:" + server.getAddress().getPort();
  }

  public void setAd(String mode, String minIntervalHours, String url, String onceId) {
    Map<String, String> ad = new LinkedHashMap<>();
    ad.put("mode", mode);
    ad.put("min_interval_hours", minIntervalHours);
    ad.put("url", url);
    ad.put("once_id", onceId);
    adJson = new Gson().toJson(ad);
  }

  public void stop() {
    server.stop(0);
  }

  /** The day's hukam, or null for a day outside the archive. */
  public String hukamFor(LocalDate day) {
    if (day.isBefore(ARCHIVE_START) || day.isAfter(LocalDate.now())) {
      return null;
    }
    String hukam = hukams.get((int) (ChronoUnit.DAYS.between(ARCHIVE_START, day) % hukams.size()));
    return withBase(hukam.replace("<results>", "<results>\n  <hukam_date>" + day + " 00:00:00</hukam_date>"));
  }

  private String withBase(String hukam) {
    return hukam.replace("{base}", baseUrl());
  }

  private void hukam(HttpExchange exchange) throws IOException {
    String query = exchange.getRequestURI().getRawQuery();
    String body;
    if ("random".equals(query)) {
      body = withBase(hukams.get(random.nextInt(hukams.size())));
    } else if (query != null && query.startsWith("date=")) {
      LocalDate day;
      try {
        day = LocalDate.parse(URI.create("?" + query).getQuery().substring(5));
      } catch (DateTimeParseException e) {
        day = null;
      }
      body = day == null ? null : hukamFor(day);
    } else {
      body = hukamFor(LocalDate.now());
    }
    if (body == null) {
      body = "<results>\n  <error>No hukam matching the given date</error>\n</results>";
    }
    send(exchange, 200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + body);
  }

  private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  /** Runs the stand-in alone: java ... hukamapi.HukamApiStandIn [port] */
  public static void main(String[] args) throws IOException {
    HukamApiStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    System.out.println("Hukam API stand-in at " + standIn.baseUrl());
  }
}
