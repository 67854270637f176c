package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.network.ApiKeyInterceptor;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Login by phone against the backend stand-in over plain HTTP, through the app's own ApiKeyInterceptor
 * (the stand-in answers 418 until the request carries the key signed for the device's uuid).
 */
public class BackendLoginTest {
    private static final String PHONE = "+79001234567";
    private final BackendServer server = new BackendServer();
    private OkHttpClient client;
    private String base;

    @Before
    public void start() throws Exception {
        server.start(0);
        base = server.baseUrl();
        String uuid = "test-device";
        client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("uuid", uuid).build()))
                .addInterceptor(new ApiKeyInterceptor(uuid))
                .build();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * A null json sends a GET; a null token sends no Authorization header.
     */
    private Response call(String path, String json, String token) throws Exception {
        Request.Builder b = new Request.Builder().url(base + path);
        if (json != null) b.post(RequestBody.create(json, MediaType.get("application/json")));
        if (token != null) b.header("Authorization", "Bearer " + token);
        return client.newCall(b.build()).execute();
    }

    private JsonObject json(Response r) throws Exception {
        // try-with-resources closes the response body even when the assertion fails.
        try (r) {
            // Even the refused code answers 200; refusal shows only in the body's success flag.
            assertEquals(200, r.code());
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    @Test
    public void wrongCodeIsRefusedAndTheRightOneGivesATokenTheProfileAccepts() throws Exception {
        assertTrue(json(call("user/register", "{\"phone\":\"" + PHONE + "\",\"verify_type\":\"sms\"}", null)).get("success").getAsBoolean());
        String code = server.issuedCode(PHONE);
        assertNotNull(code);
        // The wrong code always differs from the issued one.
        String wrong = code.equals("0000") ? "1111" : "0000";

        JsonObject refused = json(call("user/registerCheck", "{\"phone\":\"" + PHONE + "\",\"code\":\"" + wrong + "\"}", null));
        assertFalse(refused.get("success").getAsBoolean());
        assertFalse(refused.has("token"));

        JsonObject accepted = json(call("user/registerCheck", "{\"phone\":\"" + PHONE + "\",\"code\":\"" + code + "\"}", null));
        assertTrue(accepted.get("success").getAsBoolean());
        String token = accepted.get("token").getAsString();

        // Without a token the profile answers 403; the response is closed unread.
        try (Response anonymous = call("user/profile", null, null)) {
            assertEquals(403, anonymous.code());
        }
        assertEquals(PHONE, json(call("user/profile", null, token)).get("phone").getAsString());
    }
}
