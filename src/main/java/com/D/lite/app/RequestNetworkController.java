package com.D.lite.app;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestNetworkController {
	public static final String GET = "GET";
	public static final String POST = "POST";

	public static final int REQUEST_BODY = 1;

	private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
	private static RequestNetworkController instance;

	private final OkHttpClient client = new OkHttpClient();

	public static synchronized RequestNetworkController getInstance() {
		if (instance == null) {
			instance = new RequestNetworkController();
		}
		return instance;
	}

	// Sends the request asynchronously. The listener hears back on the UI thread, with the tag
	// it gave: onResponse with the body for any HTTP status, onErrorResponse for a failed call or
	// for a request that cannot be built (a malformed URL or header value).
	public void execute(final RequestNetwork requestNetwork, String method, String url, final String tag, final RequestNetwork.RequestListener requestListener) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		Request request;
		try {
			Request.Builder builder = new Request.Builder().url(url);
			if (requestNetwork.getHeaders() != null) {
				for (Map.Entry<String, Object> header : requestNetwork.getHeaders().entrySet()) {
					builder.header(header.getKey(), String.valueOf(header.getValue()));
				}
			}
			RequestBody body = null;
			if (!method.equals(GET)) {
				body = RequestBody.create(new Gson().toJson(requestNetwork.getParams()), JSON);
			}
			request = builder.method(method, body).build();
		} catch (final Exception e) {
			mainHandler.post(() -> requestListener.onErrorResponse(tag, String.valueOf(e.getMessage())));
			return;
		}
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				mainHandler.post(() -> requestListener.onErrorResponse(tag, String.valueOf(e.getMessage())));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				final String responseBody = response.body().string();
				final HashMap<String, Object> responseHeaders = new HashMap<>();
				for (String name : response.headers().names()) {
					responseHeaders.put(name, response.header(name));
				}
				response.close();
				mainHandler.post(() -> requestListener.onResponse(tag, responseBody, responseHeaders));
			}
		});
	}
}
