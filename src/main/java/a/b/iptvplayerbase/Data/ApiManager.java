/*
 * Builds Retrofit service clients for several back ends, each pairing a configured Gson (or Simple
 * XML) converter with the RxJava 2 call adapter and an OkHttp client. Most factories take the
 * shared client from the BaseApplication behind an Activity, so the Context passed to them must be
 * an Activity. Every call creates a fresh Gson and Retrofit; nothing is cached between calls. The
 * nested classes are helpers for response decryption and JSON handling, and the static block loads
 * the native library behind the native methods.
 */
package a.b.iptvplayerbase.Data;

import a.b.iptvplayerbase.BaseApplication;
import a.b.iptvplayerbase.PlayerIptv;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.github.mervick.aes_everywhere.legacy.Aes256;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

import ufe76u2071uff9eu2cau2cau5d9.u1d54uff9eufe73u2c8u1d35u2071.ufe76u2c6u2bdu2c8u2cbufe73.u674u2bbu2bbu2c9u2ceu2c6.u2ceu1d4eu2c9u2ca.u2071u2c6u674ufe73u2bfu2cf.u2cbufe73u2cau2bcu2bdu1d54;

public class ApiManager {
    /**
     * Casts the context to Activity to reach BaseApplication's shared OkHttpClient; a non-Activity
     * context, or an application of another class, throws ClassCastException.
     */
    public static IApi getInstance(Context context) {
        return getInstance(context, ((BaseApplication) ((Activity) context).getApplication()).getOkHttpClient());
    }

    public static IApi getInstance(Context context, OkHttpClient httpClient) {
        // Lenient parsing accepts loosely formed JSON, and only @Expose fields are read or
        // written, so model fields without that annotation stay at their defaults. The collection
        // and Float adapters change how lists are written and how floats are read; the date
        // pattern is returned by the imported helper call.
        Gson gson = new GsonBuilder()
                .setLenient()
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeHierarchyAdapter(Collection.class, new CollectionAdapter())
                .registerTypeAdapter(Float.class, new FloatTypeAdapter())
                .setDateFormat(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-06f75bae8d1d716b37edec1f33d434d002cb87aa6afd839a9b2a38284663dc94", "ScKit-395cdc2c15149829"))
                .create();
        // The base URL comes from PlayerIptv.getApiUrl; Retrofit requires it to end in '/' and
        // throws IllegalArgumentException otherwise.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(PlayerIptv.getApiUrl(context))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(IApi.class);
    }

    public static IMiTvApi getMiTvInstance(Context context) {
        // Same Activity-cast requirement as getInstance(Context).
        return getMiTvInstance(context, ((BaseApplication) ((Activity) context).getApplication()).getOkHttpClient());
    }

    public static IMiTvApi getMiTvInstance(Context context, OkHttpClient httpClient) {
        // Same Gson settings as getInstance, except the date pattern comes from different helper
        // arguments.
        Gson gson = new GsonBuilder()
                .setLenient()
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeHierarchyAdapter(Collection.class, new CollectionAdapter())
                .registerTypeAdapter(Float.class, new FloatTypeAdapter())
                .setDateFormat(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-d110c2499366c390f89dc1f155809053f0379e889d955c1ffe687920d437a314", "ScKit-c97d2fbc6e16a550"))
                .create();
        // Unlike the other factories, the base URL here is a fixed value from the helper, not read
        // from PlayerIptv.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-ba34efb13b9635a93c1e7f07896a25deb4927a6694f6e3eb264481eff32e6ad9", "ScKit-c97d2fbc6e16a550"))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(IMiTvApi.class);

    }

    public static IRemoteApplicationApi getInstanceRemoteApplication(Context context) {
        // Obtains the client inline rather than through an overload, so callers cannot supply
        // their own OkHttpClient.
        OkHttpClient httpClient = ((BaseApplication) ((Activity) context).getApplication()).getOkHttpClient();
        Gson gson = new GsonBuilder()
                .setLenient()
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeHierarchyAdapter(Collection.class, new CollectionAdapter())
                .registerTypeAdapter(Float.class, new FloatTypeAdapter())
                .setDateFormat(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-06f75bae8d1d716b37edec1f33d434d002cb87aa6afd839a9b2a38284663dc94", "ScKit-395cdc2c15149829"))
                .create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(PlayerIptv.getApiUrl(context))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(IRemoteApplicationApi.class);
    }

    public static ISevenApi getInstanceSeven(Context context) {
        OkHttpClient httpClient = ((BaseApplication) ((Activity) context).getApplication()).getOkHttpClient();
        // Returns null when no panel URL is configured, so every caller must check for null before
        // use; the URL is read again below for the base URL.
        if (PlayerIptv.getSevenPanel(context) == null) {
            return null;
        }
        Gson gson = new GsonBuilder()
                .setLenient()
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeHierarchyAdapter(Collection.class, new CollectionAdapter())
                .registerTypeAdapter(Float.class, new FloatTypeAdapter())
                .setDateFormat(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-06f75bae8d1d716b37edec1f33d434d002cb87aa6afd839a9b2a38284663dc94", "ScKit-395cdc2c15149829"))
                .create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(PlayerIptv.getSevenPanel(context))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(ISevenApi.class);
    }






    /**
     * Uses the Simple XML converter instead of Gson, so IApi methods called through this instance
     * must return types Simple XML can map; none of the Gson adapters apply.
     */
    public static IApi getInstanceXml(Context context) {
        OkHttpClient httpClient = ((BaseApplication) ((Activity) context).getApplication()).getOkHttpClient();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(PlayerIptv.getApiUrl(context))
                .client(httpClient)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(IApi.class);
    }

    public static ITmdb getInstanceTmdb(Context context) {
        // Registers no FloatTypeAdapter, so Float fields here use Gson's default handling, which
        // fails on a non-numeric string instead of yielding null.
        Gson gson = new GsonBuilder()
                .setLenient()
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeHierarchyAdapter(Collection.class, new CollectionAdapter())
                .setDateFormat(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-857f0465e1e8c4dbb594b7252e54cfc3006f4cb5f63a39ea730a5a4d501774a3", "ScKit-395cdc2c15149829"))
                .create();
        // Base URL is a fixed value from the helper, and the shared client is taken from the
        // Activity's BaseApplication.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-13bda5543a04664dc5ac0ce7ac6e5f0ea06621e4bd435bd8911456d9370d04d4", "ScKit-395cdc2c15149829"))
                .client(((BaseApplication) ((Activity) context).getApplication()).getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(ITmdb.class);
    }

    /**
     * OkHttp interceptor that decrypts successful response bodies with AES-256 and rewrites 301
     * and 302 replies as 307.
     */
    public static class DInterceptor implements Interceptor {
        /**
         * Implemented in native code; the library loaded in ApiManager's static block must be
         * loaded before this is called, or the call throws UnsatisfiedLinkError.
         */
        public static native String getE();

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            // Lets the request run first, then rewrites the response it gets back.
            Response response = chain.proceed(chain.request());
            if (response.isSuccessful() && response.body() != null) {
                Response.Builder newBuilder = response.newBuilder();
                // A response header supplies the media type for the rebuilt body; when it is
                // missing or empty a default from the helper is used. MediaType.get throws
                // IllegalArgumentException if the value is not a valid media type.
                String mediaType = response.header(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-7c5017090da67ff999a999782ce578b2", "ScKit-9b5c4c4d4f023162"));
                if (TextUtils.isEmpty(mediaType))
                    mediaType = u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-8f564f87cfb5883446124184e03ca7b86e1b0e8efdd8d8d7f53ccc526c6bed81", "ScKit-9b5c4c4d4f023162");
                // string() reads the whole body into memory and consumes it, so a new ResponseBody
                // has to be built; the original cannot be returned once read.
                String string = response.body().string();
                try {
                    string = Aes256.decrypt(string, getE());
                } catch (Exception e) {
                    // body is passed on as received when it can't be decrypted
                }
                // Keeps status and headers from the original response and swaps in the decrypted
                // text, or the original text if decryption failed.
                return newBuilder
                        .body(ResponseBody.create(MediaType.get(mediaType), string))
                        .build();
            }
            // Reached for failed responses and those without a body. Only the status code changes;
            // the Location header and body stay, and in HTTP a 307 tells the client to repeat the
            // request with the same method.
            if (response.code() == 301 || response.code() == 302)
                return response.newBuilder().code(307).build();
            return response;
        }
    }


    /**
     * Reads floats from either JSON numbers or strings, mapping null and unparseable text to null
     * instead of failing.
     */
    public static class FloatTypeAdapter extends TypeAdapter<Float> {
        @Override
        public Float read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // nextString also accepts a number token, so 2.5 and "2.5" both become 2.5f; a boolean
            // or object here still throws.
            String stringValue = in.nextString();
            try {
                return Float.valueOf(stringValue);
            } catch (NumberFormatException e) {
                // An input such as "" or "n/a" yields null rather than aborting the whole parse.
                return null;
            }
        }

        @Override
        public void write(JsonWriter out, Float value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                // Non-null values are written as JSON numbers, never as strings.
                out.value(value);
            }
        }
    }


    /**
     * Serializes any Collection subtype; only writing is changed, and reading collections still
     * uses Gson's default.
     */
    public static class CollectionAdapter implements JsonSerializer<Collection<?>> {
        @Override
        public JsonElement serialize(Collection<?> src, Type typeOfSrc, JsonSerializationContext context) {
            // Null and empty collections become null instead of [], and Gson drops null fields
            // from output because none of these builders enable serializeNulls.
            if (src == null || src.isEmpty())
                return null;

            JsonArray array = new JsonArray();

            for (Object child : src) {
                // Each element goes back through the context, so it is written with the same Gson
                // settings, including @Expose filtering.
                JsonElement element = context.serialize(child);
                array.add(element);
            }

            return array;
        }
    }


    static {
        // Runs once when ApiManager is initialized and loads the native library that backs the
        // native methods; a missing library throws UnsatisfiedLinkError and the class fails to
        // initialize.
        System.loadLibrary(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-bdfc03e4e5d898bd388bd2cd18114f52", "ScKit-395cdc2c15149829"));
    }

    /**
     * Implemented in the native library loaded above.
     */
    private native String G();
}
