/*
 * Holds one BaseTopResponse for Java serialization; writing succeeds only if a non-null response
 * is itself Serializable.
 */
package cn.ralrator.alph.responsewrapper;

import cn.ralrator.alph.response.BaseTopResponse;

import java.io.Serializable;

public class BaseTopResponseWrapper implements Serializable {
	private BaseTopResponse response;

	public BaseTopResponse getResponse() {
		return response;
	}

	public void setResponse(BaseTopResponse response) {
		this.response = response;
	}
}
