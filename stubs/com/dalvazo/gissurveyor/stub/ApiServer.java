/*
 * Stand-in for the app's back-end REST API: the server behind webservice/ApiInterface, which the
 * app reaches through APIClient's base URL (system property "gissurveyor.api.url"). It answers
 * the four POST endpoints under /api/ on localhost: the app version check, the e-mail OTP request
 * and check, and the user feedback. JDK HTTP server + Gson, no other dependencies.
 */
package com.dalvazo.gissurveyor.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * Answers from memory, with no mail or storage behind it: OTPs are only kept for getOtp, feedback
 * only for getFeedbackList, and the version reply comes from the setters.
 */
public class ApiServer {
    public static final String SUCCESS = "Success";
    public static final String FAILURE = "Failure";
    public static final int MAX_FEEDBACK_LENGTH = 500;

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    /** One stored feedback. */
    public static class Feedback {
        public final String emailId;
        public final String feedback;

        Feedback(String emailId, String feedback) {
            this.emailId = emailId;
            this.feedback = feedback;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> otpByEmail = new ConcurrentHashMap<>();
    private final List<Feedback> feedbackList = Collections.synchronizedList(new ArrayList<>());

    // What gnssAppVersioning answers.
    private volatile String appVersion = "1.0";
    private volatile String forcibleStatus = "false";
    private volatile String recommendedStatus = "false";
    private volatile String monthlySubscription = "4.99";
    private volatile String quarterlySubscription = "12.99";
    private volatile String yearlySubscription = "39.99";

    private volatile boolean failing = false;
    private HttpServer server;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setForcibleStatus(String forcibleStatus) {
        this.forcibleStatus = forcibleStatus;
    }

    public void setRecommendedStatus(String recommendedStatus) {
        this.recommendedStatus = recommendedStatus;
    }

    public void setSubscriptionPrices(String monthly, String quarterly, String yearly) {
        this.monthlySubscription = monthly;
        this.quarterlySubscription = quarterly;
        this.yearlySubscription = yearly;
    }

    /** While true, every endpoint answers HTTP 500. */
    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    /** Starts on 127.0.0.1; port 0 takes a free port (see getPort). */
    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public synchronized int getPort() {
        return server.getAddress().getPort();
    }

    /** The value for "gissurveyor.api.url". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/api/";
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The OTP waiting to be checked for this address, or null. */
    public String getOtp(String emailId) {
        return otpByEmail.get(key(emailId));
    }

    /** The feedback stored so far, oldest first. */
    public List<Feedback> getFeedbackList() {
        synchronized (feedbackList) {
            return new ArrayList<>(feedbackList);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // failing is a test switch that is checked before the method and path, so even unknown
            // paths and non-POST requests get 500 while it is set.
            if (failing) {
                send(exchange, 500, "text/plain", "Internal Server Error");
                return;
            }
            String endpoint = exchange.getRequestURI().getPath().substring("/api/".length());
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain", "Method Not Allowed");
                return;
            }
            JsonObject body;
            try {
                body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            } catch (RuntimeException e) {
                body = null;
            }
            if (body == null) {
                send(exchange, 400, "text/plain", "Bad Request");
                return;
            }
            JsonObject reply;
            switch (endpoint) {
                case "gnssAppVersioning":
                    reply = appVersion();
                    break;
                case "gnssGetOTPByEmail":
                    reply = getOtpByEmail(text(body, "email_id"));
                    break;
                case "gnssVerifyOtpByEmail":
                    reply = verifyOtpByEmail(text(body, "email_id"), text(body, "otp"));
                    break;
                case "gnssSaveUserFeedback":
                    reply = saveUserFeedback(text(body, "email_id"), text(body, "feedback"));
                    break;
                default:
                    send(exchange, 404, "text/plain", "Not Found");
                    return;
            }
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply));
        } finally {
            exchange.close();
        }
    }

    private JsonObject appVersion() {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", SUCCESS);
        reply.addProperty("app_version", appVersion);
        reply.addProperty("forcible_status", forcibleStatus);
        reply.addProperty("recommended_status", recommendedStatus);
        reply.addProperty("monthly_subscription", monthlySubscription);
        reply.addProperty("quarterly_subscription", quarterlySubscription);
        reply.addProperty("yearly_subscription", yearlySubscription);
        return reply;
    }

    private JsonObject getOtpByEmail(String emailId) {
        if (emailId == null || !EMAIL.matcher(emailId.trim()).matches()) {
            return status(FAILURE, "Invalid email address");
        }
        String otp = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        otpByEmail.put(key(emailId), otp);
        // The reply says the code was sent, but nothing is mailed; a test reads the code through
        // getOtp instead.
        return status(SUCCESS, "OTP sent to " + emailId.trim());
    }

    private JsonObject verifyOtpByEmail(String emailId, String otp) {
        String expected = emailId == null ? null : otpByEmail.get(key(emailId));
        if (expected == null) {
            return status(FAILURE, "No OTP was requested for this email address");
        }
        if (otp == null || !expected.equals(otp.trim())) {
            return status(FAILURE, "Invalid OTP");
        }
        // One-time: a verified OTP is used up.
        otpByEmail.remove(key(emailId));
        return status(SUCCESS, "Email verified successfully");
    }

    private JsonObject saveUserFeedback(String emailId, String feedback) {
        if (feedback == null || feedback.isEmpty()) {
            return status(FAILURE, "Feedback is empty");
        }
        if (feedback.length() > MAX_FEEDBACK_LENGTH) {
            return status(FAILURE, "Feedback should not be more than " + MAX_FEEDBACK_LENGTH + " characters");
        }
        feedbackList.add(new Feedback(emailId, feedback));
        return status(SUCCESS, "Thank you for your feedback");
    }

    private static JsonObject status(String status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }

    private static String text(JsonObject body, String name) {
        JsonElement element = body.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static String key(String emailId) {
        return emailId.trim().toLowerCase(Locale.ROOT);
    }

    private static void send(HttpExchange exchange, int code, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server until the process ends: java ... ApiServer [port] (default 8085). */
    public static void main(String[] args) throws IOException {
        ApiServer apiServer = new ApiServer();
        apiServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 8085);
        System.out.println("ApiServer listening at " + apiServer.getBaseUrl());
    }
}
