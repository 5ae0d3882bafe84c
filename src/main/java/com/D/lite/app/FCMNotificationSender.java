package com.D.lite.app;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

// Sends one FCM HTTP v1 message to a topic (when given) or else to a device token.
public class FCMNotificationSender {

	public interface onResponse {
		void onSuccess(String response);
		void onError(String error);
	}

	private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
	private static final OkHttpClient client = new OkHttpClient();
	static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static void sendNotification(HashMap<String, Object> data, String topic, String token, String projectId, String accessToken, final onResponse cb) {
		Request request;
		try {
			JsonObject dataJson = new JsonObject();
			for (Map.Entry<String, Object> entry : data.entrySet()) {
				dataJson.addProperty(entry.getKey(), String.valueOf(entry.getValue()));
			}
			JsonObject notification = new JsonObject();
			notification.addProperty("title", String.valueOf(data.get("title")));
			notification.addProperty("body", String.valueOf(data.get("body")));
			if (data.containsKey("image")) {
				notification.addProperty("image", String.valueOf(data.get("image")));
			}
			JsonObject message = new JsonObject();
			if (topic != null && !topic.isEmpty()) {
				message.addProperty("topic", topic);
			} else {
				message.addProperty("token", token);
			}
			message.add("data", dataJson);
			message.add("notification", notification);
			JsonObject body = new JsonObject();
			body.add("message", message);

			request = new Request.Builder()
					.url("https://fcm.googleapis.com/v1/projects/" + projectId + "/messages:send")
					.header("Authorization", "Bearer " + accessToken)
					.post(RequestBody.create(body.toString(), JSON))
					.build();
		} catch (final Exception e) {
			mainHandler.post(() -> cb.onError(String.valueOf(e.getMessage())));
			return;
		}
		enqueue(request, cb::onSuccess, cb::onError);
	}

	// Sends the request off the UI thread. On the UI thread, the reply body goes to onSuccess for an
	// HTTP 2xx status and to onError for any other; a failed call's message goes to onError.
	static void enqueue(Request request, final Consumer<String> onSuccess, final Consumer<String> onError) {
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				mainHandler.post(() -> onError.accept(String.valueOf(e.getMessage())));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				final String responseBody = response.body().string();
				final boolean ok = response.isSuccessful();
				response.close();
				mainHandler.post(() -> (ok ? onSuccess : onError).accept(responseBody));
			}
		});
	}
}
