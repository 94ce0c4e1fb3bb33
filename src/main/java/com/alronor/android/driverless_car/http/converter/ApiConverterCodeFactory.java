/*
 * Retrofit converter factory that wraps every outgoing JSON body in a BaseCodeReq carrying the
 * code from the call's @API annotation, and decodes responses with Gson. Each response is first
 * read as BaseResp to check success. Only a successful body is parsed into the requested type. A
 * failure status or bad JSON surfaces as an ApiException, which carries either the server's status
 * code and message or JSON_PARSE_FAILED.
 */
package com.alronor.android.driverless_car.http.converter;

import com.company.android.library.http.ErrorType;
import com.company.android.library.http.bean.BaseResp;
import com.company.android.library.http.exception.ApiException;
import com.alronor.android.driverless_car.http.annotation.API;
import com.alronor.android.driverless_car.http.bean.BaseCodeReq;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class ApiConverterCodeFactory extends Converter.Factory {

	public static final MediaType jsonMediaType;

	static {
		MediaType.parse("application/x-www-form-urlencoded");
		jsonMediaType = MediaType.parse("application/json;charset=utf-8");
		MediaType.parse("text/plain;charset=utf-8");
		Charset.forName("utf-8");
	}

	public static ApiConverterCodeFactory create() {
		return create(createGson());
	}

	public static ApiConverterCodeFactory create(Gson gson) {
		return new ApiConverterCodeFactory(gson);
	}

	/**
	 * Date fields are written and read in the yyyy-MM-dd HH:mm:ss pattern, and create() uses this
	 * Gson unless one is passed in.
	 */
	public static Gson createGson() {
		return new GsonBuilder()
				.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
	}

	public final Gson gson;

	public ApiConverterCodeFactory(Gson gson) {
		if (gson == null) throw new NullPointerException("gson == null");
		this.gson = gson;
	}

	@Override
	public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
		TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
		// The request code comes from the service method's annotations rather than from the body
		// parameter's.
		API api = findApiAnnotation(methodAnnotations);
		return new MyRequestFactory<>(gson, adapter, api);
	}

	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
		TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
		return new MyResponseFactory<>(gson, adapter);
	}

	@Override
	public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
		return super.stringConverter(type, annotations, retrofit);
	}

	public final API findApiAnnotation(Annotation[] annotations) {
		for (Annotation annotation : annotations) {
			if (annotation instanceof API) {
				return (API) annotation;
			}
		}
		return null;
	}

	public class MyRequestFactory<T> implements Converter<T, RequestBody> {

		public final Gson gson;
		public final API api;

		public MyRequestFactory(Gson gson, TypeAdapter<T> adapter, API api) {
			this.gson = gson;
			this.api = api;
		}

		@Override
		public RequestBody convert(T value) throws IOException {
			BaseCodeReq baseCodeReq = new BaseCodeReq();
			baseCodeReq.setCode(api.code());
			baseCodeReq.setParameter(value);
			String json = gson.toJson(baseCodeReq);
			return RequestBody.create(jsonMediaType, json);
		}
	}

	public class MyResponseFactory<T> implements Converter<ResponseBody, T> {

		public final Gson gson;
		public final TypeAdapter<T> adapter;

		public MyResponseFactory(Gson gson, TypeAdapter<T> adapter) {
			this.gson = gson;
			this.adapter = adapter;
		}

		@Override
		public T convert(ResponseBody response) throws IOException {

			// The body is read into a string once because it is parsed twice, first as the
			// envelope and then as the target type.
			String responseString = response.string();
			try {

				BaseResp baseResp = gson.fromJson(responseString, BaseResp.class);
				// On success, the whole response string, not a nested field, is handed to the
				// target type's adapter.
				if (baseResp.isSuccess()) {
					return adapter.fromJson(responseString);
				} else {
					throw new ApiException(baseResp.getStatusCode(), baseResp.getMsg());
				}
			} catch (MalformedJsonException e) {
				throw new ApiException(ErrorType.JSON_PARSE_FAILED);
			} catch (JsonParseException e) {
				throw new ApiException(ErrorType.JSON_PARSE_FAILED);
			} finally {
				// Closing in finally releases the connection whether parsing succeeded, failed or
				// threw ApiException.
				response.close();
			}

		}

	}

}
