/*
 * Retrofit converter factory that sends request bodies as plain Gson JSON and decodes responses
 * through the BaseResp envelope check. Unlike ApiConverterCodeFactory, it adds no code wrapper, so
 * the body object is the whole request. A response is parsed first as BaseResp. A success status
 * lets the target type's adapter parse the same string, while a failure status or unparsable JSON
 * is raised as ApiException.
 */
package com.alronor.android.driverless_car.http.converter;

import com.company.android.library.http.ErrorType;
import com.company.android.library.http.bean.BaseResp;
import com.company.android.library.http.exception.ApiException;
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

public class ApiConverterFactory extends Converter.Factory {

	public static final MediaType jsonMediaType;

	static {
		MediaType.parse("application/x-www-form-urlencoded");
		jsonMediaType = MediaType.parse("application/json;charset=utf-8");
		MediaType.parse("text/plain;charset=utf-8");
		Charset.forName("utf-8");
	}

	public static ApiConverterFactory create() {
		return create(createGson());
	}

	public static ApiConverterFactory create(Gson gson) {
		return new ApiConverterFactory(gson);
	}

	/**
	 * Dates use the yyyy-MM-dd HH:mm:ss pattern in both directions, and a caller can pass its own
	 * Gson to create instead.
	 */
	public static Gson createGson() {
		return new GsonBuilder()
				.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
	}

	public final Gson gson;

	public ApiConverterFactory(Gson gson) {
		// Fails at construction rather than on the first call if no Gson is given.
		if (gson == null) throw new NullPointerException("gson == null");
		this.gson = gson;
	}

	@Override
	public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
		TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
		return new MyRequestFactory<>(gson, adapter);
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

	public class MyRequestFactory<T> implements Converter<T, RequestBody> {

		public final Gson gson;

		public MyRequestFactory(Gson gson, TypeAdapter<T> adapter) {
			this.gson = gson;
		}

		@Override
		public RequestBody convert(T value) throws IOException {
			// A body object {"id":1} is sent as exactly {"id":1} with the
			// application/json;charset=utf-8 type.
			String json = gson.toJson(value);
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

			// A ResponseBody can be consumed only once, so its text is kept for both parses.
			String responseString = response.string();
			try {

				BaseResp baseResp = gson.fromJson(responseString, BaseResp.class);
				if (baseResp.isSuccess()) {
					return adapter.fromJson(responseString);
				} else {
					// A non-success envelope becomes an ApiException built from its status code
					// and message, never a parsed object.
					throw new ApiException(baseResp.getStatusCode(), baseResp.getMsg());
				}
			} catch (MalformedJsonException e) {
				// Both malformed-JSON exception kinds map to the same JSON_PARSE_FAILED error
				// type.
				throw new ApiException(ErrorType.JSON_PARSE_FAILED);
			} catch (JsonParseException e) {
				throw new ApiException(ErrorType.JSON_PARSE_FAILED);
			} finally {
				response.close();
			}

		}

	}

}
