// Stand-in for Google Play billing's result of an operation: response 0 is success.
package com.evsara.vegasslotfree.util;

public class IabResult {
	private final int response;
	private final String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == 0;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	public String toString() {
		return "IabResult: " + message + " (response " + response + ")";
	}
}
