/*
 * Base of network callbacks. At construction it records the type argument that the concrete
 * subclass declares, so the reply can be parsed into that type. onBefore and onAfter are optional
 * hooks; onError and onResponse must be implemented.
 */
package com.selmeria.mimc.shsy.net;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 请求结果回调；mType 是子类声明的泛型参数，为 String 时 HttpUtil 直接返回报文
 */
public abstract class ResultCallback<T> {

	Type mType;

	public ResultCallback() {
		mType = getSuperclassTypeParameter(getClass());
	}

	static Type getSuperclassTypeParameter(Class<?> subclass) {
		Type superclass = subclass.getGenericSuperclass();
		// A subclass that declares no type argument yields Object.
		if (superclass instanceof Class) {
			return Object.class;
		}
		ParameterizedType parameterized = (ParameterizedType) superclass;
		return TypeToken.get(parameterized.getActualTypeArguments()[0]).getType();
	}

	public void onBefore(Request request) {
	}

	public void onAfter() {
	}

	public abstract void onError(Request request, Exception e);

	public abstract void onResponse(T response);
}
