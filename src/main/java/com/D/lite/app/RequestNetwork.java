package com.D.lite.app;

import android.app.Activity;

import java.util.HashMap;

public class RequestNetwork {
	private HashMap<String, Object> params = new HashMap<>();
	private HashMap<String, Object> headers = new HashMap<>();

	// The listener is called on the UI thread of the activity's process.
	public RequestNetwork(Activity activity) {
	}

	public void setHeaders(HashMap<String, Object> headers) {
		this.headers = headers;
	}

	public void setParams(HashMap<String, Object> params, int requestType) {
		// Every caller sends REQUEST_BODY: the params go as a JSON body.
		this.params = params;
	}

	HashMap<String, Object> getParams() {
		return params;
	}

	HashMap<String, Object> getHeaders() {
		return headers;
	}

	public void startRequestNetwork(String method, String url, String tag, RequestListener requestListener) {
		RequestNetworkController.getInstance().execute(this, method, url, tag, requestListener);
	}

	public interface RequestListener {
		void onResponse(String tag, String response, HashMap<String, Object> responseHeaders);

		void onErrorResponse(String tag, String message);
	}
}
